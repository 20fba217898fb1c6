/*
 * Spring Data repository for User, with two explicit JPQL queries beside the inherited CRUD
 * methods.
 */
package com.SolriVel.BlogWebsite.Repository;

import com.SolriVel.BlogWebsite.Model.User;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface UserRepository extends JpaRepository<User,Long> {
    @Query("SELECT u FROM User u")
    List<User> getAllUsers();
    /**
     * Binds id to ?1; yields null when no user matches.
     */
    @Query("SELECT u FROM User u WHERE u.id=?1")
    User getUserById(Long id);
}
