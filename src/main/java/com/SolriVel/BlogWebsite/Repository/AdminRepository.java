/*
 * Spring Data repository for Admin entities with Long ids. getAllAdmins returns every admin
 * through an explicit JPQL query, the same rows as the inherited findAll.
 */
package com.SolriVel.BlogWebsite.Repository;

import com.SolriVel.BlogWebsite.Model.Admin;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface AdminRepository extends JpaRepository<Admin,Long> {
    @Query("SELECT a FROM Admin a")
    List<Admin> getAllAdmins();
}
