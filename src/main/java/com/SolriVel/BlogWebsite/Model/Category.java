/*
 * Named post category persisted by JPA, with Lombok accessors and the no-argument constructor JPA
 * needs when loading rows.
 */
package com.SolriVel.BlogWebsite.Model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Entity
@Getter
@Setter
@NoArgsConstructor
public class Category {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private String name;

    /**
     * The id stays null until save assigns it from the identity column.
     */
    public Category(String name) {
        this.name = name;
    }
}
