/*
 * JPA entity holding only a database-generated identity key, with no other columns or accessors.
 */
package com.SolriVel.BlogWebsite.Model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class Admin {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
}
