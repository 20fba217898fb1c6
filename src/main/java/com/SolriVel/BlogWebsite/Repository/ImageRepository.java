/*
 * Spring Data repository for images. findByPostId returns one Image, or null when the post has
 * none.
 */
package com.SolriVel.BlogWebsite.Repository;

import com.SolriVel.BlogWebsite.Model.Image;

import org.springframework.data.jpa.repository.JpaRepository;

public interface ImageRepository extends JpaRepository<Image,Long> {
    Image findByPostId(Long postId);

}
