/*
 * Starts the Spring Boot application; component scanning from this package picks up the beans it
 * needs, such as the BaseDao repository.
 */
package com.ralrevo.generator;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 代码生成器启动类
 */
@SpringBootApplication
public class GeneratorApplication {

    public static void main(String[] args) {
        SpringApplication.run(GeneratorApplication.class, args);
    }

}
