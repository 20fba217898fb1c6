/*
 * Spring Data repository giving CRUD and paging queries for Category, keyed by its Long id.
 */
package com.SolriVel.BlogWebsite.Repository;

import com.SolriVel.BlogWebsite.Model.Category;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface CategoryRepository extends JpaRepository<Category,Long> {
}
