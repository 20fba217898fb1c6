/*
 * Handles the post workflow for users and admins. A user picks a category, submits a post tied to
 * that user and category, reads the public feed, reads and comments on posts, and edits their own
 * posts. Admin pages list posts and can approve, ban or delete them. Most reads and writes go
 * through the post, user and category services; the post, comment and image repositories are used
 * directly for the feed, comments, image lookup and one ownership check. A post reaches the
 * homepage feed only after approval sets its approved flag, and banning sets its delete flag,
 * which removes it from the feed without deleting the row.
 */
package com.SolriVel.BlogWebsite.Controller;

import com.SolriVel.BlogWebsite.Model.Category;
import com.SolriVel.BlogWebsite.Model.Comment;
import com.SolriVel.BlogWebsite.Model.Image;
import com.SolriVel.BlogWebsite.Model.Post;
import com.SolriVel.BlogWebsite.Model.User;
import com.SolriVel.BlogWebsite.Repository.CommentRepository;
import com.SolriVel.BlogWebsite.Repository.ImageRepository;
import com.SolriVel.BlogWebsite.Repository.PostRepository;
import com.SolriVel.BlogWebsite.Service.CategoryRepositoryService;
import com.SolriVel.BlogWebsite.Service.PostRepositoryService;
import com.SolriVel.BlogWebsite.Service.UserRepositoryService;

import java.util.List;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

@Controller
public class PostController {

    @Autowired
    private PostRepositoryService postRepositoryService;
    @Autowired
    private CategoryRepositoryService categoryRepositoryService;
    @Autowired
    ImageRepository imageRepository;
    @Autowired
    private UserRepositoryService userRepositoryService;
    @Autowired
    private CommentRepository commentRepository;
    /**
     * Used directly for the approved-and-not-deleted feed query and for the Optional-returning
     * findById in editPost.
     */
    @Autowired
    private PostRepository postRepository;

    /**
     * First step of creating a post: lists every category, and the chosen category's id becomes
     * part of the add-post URL.
     */
    @GetMapping("/user/{userId}/select-category")
    public String userSelectCategory(Model model, @PathVariable("userId") Long userId){
        model.addAttribute("user",userRepositoryService.getById(userId));
        model.addAttribute("categories",categoryRepositoryService.getAll());
        return "front2/select-category";
    }
    @GetMapping("/user/{userId}/add-post/{categoryId}")
    public String userAddPost(Model model, @PathVariable("userId") Long userId, @PathVariable("categoryId") Long categoryId) {
        // Retrieve user and category based on the IDs
        User user = userRepositoryService.getById(userId);
        Category category = categoryRepositoryService.getById(categoryId);

        // Check if user and category are not null
        if (user != null && category != null) {
            model.addAttribute("user", user);
            model.addAttribute("category", category);
            model.addAttribute("post", new Post());
            return "front2/add-post";
        } else {
            // If either user or category is null, show the error page
            return "error";
        }
    }

    @PostMapping("/user/{userId}/add-post/{categoryId}")
    public String userAddPost(@PathVariable("userId") Long userId, @PathVariable("categoryId") Long categoryId, @ModelAttribute("post") Post post, Model model, RedirectAttributes redirAttrs) {
        // Retrieve user and category based on the IDs
        User user = userRepositoryService.getById(userId);
        Category category = categoryRepositoryService.getById(categoryId);
        // Set user and category to the post
        post.setUser(user);
        // The saved post appears on the homepage feed only after approvePost sets its approved
        // flag, because the feed query requires that flag.
        post.setCategory(category);
        // Save the post
        postRepositoryService.add(post);
        // Add flash attribute for success message
        redirAttrs.addFlashAttribute("message", "Post successfully created.");
        // Redirect to homepage
        return "redirect:/homepage/" + user.getId();
    }
    /**
     * Every user sees the same feed: posts that are approved and not deleted. The path id only
     * chooses which user object goes into the model.
     */
    @GetMapping("/homepage/{userId}")
    public String homepage(@PathVariable("userId") Long userId, Model model) {
        model.addAttribute("user", userRepositoryService.getById(userId));
        model.addAttribute("posts", postRepository.findByIsApprovedTrueAndIsDeletedFalse());
        return "front2/homepage";
    }
    /**
     * Returns the error view when the id resolves to no user, so an unknown id never reaches the
     * post query.
     */
    @GetMapping("/user/{userId}/posts")
    public String getUserPosts(@PathVariable("userId") Long userId, Model model) {
        // Retrieve user by userId
        User user = userRepositoryService.getById(userId);

        // Check if user is not null
        if (user != null) {
            // Retrieve posts associated with the user from the database
            List<Post> userPosts = postRepositoryService.findPostsByUserId(userId);

            // Add posts to model to be accessed in the view template
            model.addAttribute("posts", userPosts);
            return "front2/userPosts";
        } else {
            // If user is null, show the error page
            return "error";
        }
    }
    /**
     * Admin list of all posts from the service. The approve, ban and delete actions all redirect
     * back to this list.
     */
    @GetMapping("/admin/all-posts")
    public String getAllPosts(Model model){
        model.addAttribute("posts",postRepositoryService.getAll());
        return "back/posts";
    }

    /**
     * Pending queue: the posts the service reports as not yet approved, waiting for an admin to
     * approve or ban them.
     */
    @GetMapping("/admin/posts-inspect")
    public String getApprovedNeedPosts(Model model) {
        model.addAttribute("posts", postRepositoryService.getNotApprovedPosts());
        return "back/need-approved";
    }
    /**
     * Sets one flag and saves the post back through add. An unknown id is ignored, and the admin
     * still lands on the all-posts list.
     */
    @PostMapping("/posts/approve/{postId}")
    public String approvePost(@PathVariable Long postId) {
        // Logic to set the isApproved field of the post to true
        Post post = postRepositoryService.getById(postId);
        if (post != null) {
            post.setApproved(true);
            postRepositoryService.add(post);
        }
        return "redirect:/admin/all-posts"; // Redirect to the page where posts are listed
    }

    /**
     * Banning sets the delete flag instead of removing the row, so the post drops out of the
     * homepage feed, which requires isDelete to be false.
     */
    @PostMapping("/posts/ban/{postId}")
    public String banPost(@PathVariable Long postId) {
        Post post = postRepositoryService.getById(postId);
        if (post != null) {
            post.setIsDelete(true);
            postRepositoryService.add(post);
        }
        return "redirect:/admin/all-posts";
    }
    @GetMapping("/admin/post-banned")
    public String getBannedPosts(Model model){
        model.addAttribute("posts",postRepositoryService.getIsDeletedPosts());
        return "back/banned-posts";
    }
    @GetMapping("/admin/post-approved")
    public String getApprovedPosts(Model model){
        model.addAttribute("posts",postRepositoryService.getApprovedPosts());
        return "back/approved-posts";
    }

    /**
     * Removes the post through the service, and the boolean result decides which flash message the
     * all-posts page receives.
     */
    @GetMapping("/admin/posts/delete/{id}")
    public String postDelete(@PathVariable Long id, Model model, RedirectAttributes redirAttrs){
        if (postRepositoryService.delete(id)){
            redirAttrs.addFlashAttribute("succes","Post Deleted Successfully.");
        }else {
            redirAttrs.addFlashAttribute("error","Something went wrong!");
        }
        return "redirect:/admin/all-posts";
    }
    /**
     * The first path id is the viewing user and the second is the post. The author comes from the
     * post itself, so viewer and author are kept apart. A post with no image gives a null
     * postImage, because findByPostId returns a single Image.
     */
    @GetMapping("/post-detail/{user_id}/{id}")
    public String getPostDetail(@PathVariable Long user_id, @PathVariable Long id, Model model){
        Post post=postRepositoryService.getById(id);
        // Checked first because the author and category are read from the post further down.
        if (post == null) {
            return "not-found";
        }
        User user= userRepositoryService.getById(user_id);
        User postUser=post.getUser();
        Image postImage=imageRepository.findByPostId(id);
        model.addAttribute("user",user);
        model.addAttribute("postUser",postUser);
        model.addAttribute("post",post);
        model.addAttribute("postImage",postImage);
        model.addAttribute("category",post.getCategory());
        return "front2/post-detail";
    }
    /**
     * Saves a comment from the given user on the given post directly through the comment
     * repository, then returns to the referring page.
     */
    @PostMapping("/post-detail/{user_id}/{post_id}")
    public String commentPost(HttpServletRequest request, @PathVariable Long user_id,@PathVariable Long post_id,@RequestParam("content") String content){
        User user = userRepositoryService.getById(user_id);
        Post post = postRepositoryService.getById(post_id);
        Comment comment=new Comment(content,user,post);
        commentRepository.save(comment);
        String referer=request.getHeader("Referer");
        return "redirect:"+referer;
    }
    @GetMapping("/user/{userId}/posts/{postId}/edit")
    public String editPost(Model model, @PathVariable Long userId, @PathVariable Long postId) {
        User user = userRepositoryService.getById(userId);
        Optional<Post> optionalPost = postRepository.findById(postId);

        if (optionalPost.isPresent()) {
            Post post = optionalPost.get();
            // Both ids are boxed Long values, so equals compares their numbers where == would
            // compare object references. For example, author 7 and user 7 match, while 7 and 8
            // give the forbidden view.
            if (post.getUser().getId().equals(user.getId())) {
                model.addAttribute("post", post);
                return "edit-post";
            } else {
                return "forbidden";
            }
        } else {
            return "not-found";
        }
    }

    /**
     * Fills the front2 edit form with the post and the user. Ownership is checked when the form is
     * submitted to editPosts.
     */
    @GetMapping("/user/{userId}/edit-posts/{postId}")
    public String postUpdate(@PathVariable Long postId,@PathVariable Long userId,Model model){
        model.addAttribute("post",postRepositoryService.getById(postId));
        model.addAttribute("user",userRepositoryService.getById(userId));
        return "/front2/edit-post";
    }
    /**
     * Only the title, description and content are overwritten; the author, category, approval flag
     * and delete flag keep their stored values.
     */
    @PostMapping ("/user/{userId}/edit-posts/{postId}")
    public String editPosts(Model model, RedirectAttributes redirAttrs,HttpServletRequest request, @PathVariable Long userId, @PathVariable Long postId,@RequestParam("title") String title,@RequestParam("description") String description,@RequestParam("content") String content){
        Post post= postRepositoryService.getPostById(postId);
        if (post == null) {
            return "not-found";
        }
        // The path user id must equal the stored author id, compared with equals on the boxed Long
        // values.
        if (!post.getUser().getId().equals(userId)) {
            return "forbidden";
        }

        post.setContent(content);
        post.setTitle(title);
        post.setDescription(description);
        postRepositoryService.add(post);

        redirAttrs.addFlashAttribute("success","Update Successful");
        // Spring fills {userId} in the redirect URL from the current request's path variables, so
        // the user returns to their own post list, where the flash message shows.
        return "redirect:/user/{userId}/posts";

    }
}
