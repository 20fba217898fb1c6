/*
 * Spring Data repository for comments. Its queries are derived from the method names and filter by
 * the author's id, the post's id, or both at once.
 */
package com.SolriVel.BlogWebsite.Repository;

import com.SolriVel.BlogWebsite.Model.Comment;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

    @Repository
    public interface CommentRepository extends JpaRepository<Comment,Long> {
        List<Comment> findByUserIdAndPostId(Long userId, Long postId);
        List<Comment> findByUserId(Long userId);

        List<Comment> findByPostId(Long postId);


    }
