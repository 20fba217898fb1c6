/*
 * Generic CRUD contract for an entity type T keyed by Long ids. delete reports success as a
 * boolean, and update returns a String.
 */
package com.SolriVel.BlogWebsite.Repository;

import java.util.List;

import org.springframework.stereotype.Repository;

public @Repository interface IRepositoryService<T> {


        T add(T t);

        List<T> getAll();

        T getById(Long id);

        boolean delete(Long id);

        String update(Long id, T t);

    }
