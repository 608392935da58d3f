/*
 * Stand-in for the service registry of the larger program: a local Eureka server built on the
 * real spring-cloud-starter-netflix-eureka-server, on port 8761, registering with nobody.
 * byh-mall-server registers here when started with its default settings.
 */
package stub.eureka;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.netflix.eureka.server.EnableEurekaServer;

@SpringBootApplication
@EnableEurekaServer
public class EurekaServerStub {
    public static void main(String[] args) {
        SpringApplication.run(EurekaServerStub.class, args);
    }
}
