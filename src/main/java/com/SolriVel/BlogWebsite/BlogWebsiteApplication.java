/*
 * Starts the Spring Boot application, which scans this package and the packages below it for the
 * controllers and repositories.
 */
package com.SolriVel.BlogWebsite;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class BlogWebsiteApplication {

	public static void main(String[] args) {
		SpringApplication.run(BlogWebsiteApplication.class, args);
	}
}
