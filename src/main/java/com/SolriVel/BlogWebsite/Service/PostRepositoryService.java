/*
 * Spring service that wraps PostRepository for posts. It saves posts, lists them through
 * repository queries (all, deleted, approved, not approved, per user) and finds one by id.
 * Deleting only sets the post's delete flag and saves it, so the row stays stored.
 */
package com.SolriVel.BlogWebsite.Service;

import com.SolriVel.BlogWebsite.Model.Post;
import com.SolriVel.BlogWebsite.Repository.IRepositoryService;
import com.SolriVel.BlogWebsite.Repository.PostRepository;

import java.util.List;
import java.util.Objects;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Transactional
public class PostRepositoryService implements IRepositoryService<Post> {

    @Autowired
    private PostRepository postRepository;

    @Override
    public Post add(Post entity) {
        return postRepository.save(entity);
    }

    @Override
    public List<Post> getAll() {
        return postRepository.getAllPosts();}
    public List<Post> getDeletedPosts() {
        return postRepository.getDeletedPosts();}


    @Override
    public Post getById(Long id) {
        // Scans every post and compares ids with Objects.equals, so a null id matches only a post
        // whose id is null; no match returns null.
        for (Post p : postRepository.findAll())
            if (Objects.equals(p.getId(), id))
                return p;
        return null;
    }

    // Soft delete: the post is only flagged as deleted, not removed
    @Override
    public boolean delete(Long id) {
        boolean status = false;
        // Stops at the first post with a matching id. If no post matches, status stays false and
        // nothing is saved.
        for (Post post : postRepository.findAll()) {
            if (Objects.equals(post.getId(), id)) {
                post.setIsDelete(true);
                postRepository.save(post);
                status = true;
                break;
            }
        }
        return status;
    }
    @Override
    public String update(Long id, Post entity) {
        return null;
    }

    public List<Post> findPostsByUserId(Long userId) {
        return postRepository.findAllByUserId(userId);
    }

    public Post getPostById(Long id) {
        return postRepository.getPostById(id);
    }
    public List<Post> getApprovedPosts() {
        return postRepository.findByIsApprovedTrue();
    }

    public List<Post> getNotApprovedPosts() {
        return postRepository.findByIsApprovedFalse();
    }
    public List<Post> getIsDeletedPosts() {
        return postRepository.findByIsDeleteTrue();
    }
}
