/*
 * Spring Data repository for posts that combines explicit JPQL queries with name-derived ones over
 * the approval flag, the delete flag and the owner id. The homepage feed relies on the query that
 * keeps posts that are both approved and not deleted.
 */
package com.SolriVel.BlogWebsite.Repository;

import com.SolriVel.BlogWebsite.Model.Post;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface PostRepository extends JpaRepository<Post,Long> {
    @Query("SELECT p FROM Post p ")
    List<Post> getAllPosts();
    @Query("SELECT p FROM Post p Where p.isDelete = true")
    List<Post> getDeletedPosts();
    /**
     * Unlike the feed query, this one keeps approved posts even after a ban has set isDelete.
     */
    @Query("SELECT p FROM Post p Where p.isApproved = true")
    List<Post> getApprovedPosts();
    @Query("SELECT p FROM Post p Where p.isApproved = true and p.isDelete=false")
    List<Post> findByIsApprovedTrueAndIsDeletedFalse();
    List<Post> findAllByUserId(Long userId);
    @Query("SELECT p FROM Post p WHERE p.id=?1")
    Post getPostById(Long id);

    List<Post> findByIsApprovedTrue();
    List<Post> findByIsApprovedFalse();
    List<Post> findByIsDeleteTrue();


}
