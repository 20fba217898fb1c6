/*
 * End-to-end tests that boot the whole application and drive its MVC controllers through MockMvc.
 * Each test seeds rows through the repositories, then checks view names, rendered HTML fragments,
 * redirects, flash attributes and stored state. The helpers build persisted users, categories and
 * posts, and page() pairs a request with the view it must resolve to. No rollback is declared, so
 * rows saved by one test can stay visible to later ones; each test therefore names its data
 * uniquely and asserts on those names.
 */
package com.SolriVel.BlogWebsite;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.flash;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.SolriVel.BlogWebsite.Model.Category;
import com.SolriVel.BlogWebsite.Model.Comment;
import com.SolriVel.BlogWebsite.Model.Image;
import com.SolriVel.BlogWebsite.Model.Post;
import com.SolriVel.BlogWebsite.Model.User;
import com.SolriVel.BlogWebsite.Repository.CategoryRepository;
import com.SolriVel.BlogWebsite.Repository.CommentRepository;
import com.SolriVel.BlogWebsite.Repository.ImageRepository;
import com.SolriVel.BlogWebsite.Repository.PostRepository;
import com.SolriVel.BlogWebsite.Repository.UserRepository;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

@SpringBootTest
@AutoConfigureMockMvc
class BlogWebsiteControllersTest {

    @Autowired
    private MockMvc mvc;
    @Autowired
    private UserRepository userRepository;
    @Autowired
    private CategoryRepository categoryRepository;
    @Autowired
    private PostRepository postRepository;
    @Autowired
    private CommentRepository commentRepository;
    @Autowired
    private ImageRepository imageRepository;

    /**
     * Saves and returns the user so its generated id is available for building URLs.
     */
    private User user(String name) {
        User user = new User();
        user.setName(name);
        return userRepository.save(user);
    }

    /**
     * Each call creates its own author and category named after the title; for example, "Listed"
     * yields "Listed author" and "Listed category", which the views are checked for. Description
     * and content follow the same pattern.
     */
    private Post savedPost(String title, boolean approved, boolean deleted) {
        Post post = new Post();
        post.setTitle(title);
        post.setDescription(title + " description");
        post.setContent(title + " content");
        post.setUser(user(title + " author"));
        post.setCategory(categoryRepository.save(new Category(title + " category")));
        // Lombok names the primitive flag's setter setApproved; isDelete true puts the post in the
        // banned admin list.
        post.setApproved(approved);
        post.setIsDelete(deleted);
        return postRepository.save(post);
    }

    /**
     * Fails unless the handler resolves exactly viewName, then returns the rendered body for
     * content assertions.
     */
    private String page(String viewName, MockHttpServletRequestBuilder request) throws Exception {
        return mvc.perform(request).andExpect(view().name(viewName)).andReturn().getResponse().getContentAsString();
    }

    @Test
    void addCategoryFormShowsFieldAndFlash() throws Exception {
        // The flash attribute simulates the redirect after a successful add, checking that the
        // form renders it beside the categoryName input.
        assertThat(page("back/add-category", get("/admin/add-category").flashAttr("success", "Category added")))
                .contains("name=\"categoryName\"", "Category added");
    }

    @Test
    void addCategorySavesAndReturnsToReferer() throws Exception {
        // The test expects the redirect to repeat the Referer header, so the expected URL equals
        // the header value.
        mvc.perform(post("/admin/add-category").param("categoryName", "Gardening").header("Referer", "/admin/add-category"))
                .andExpect(redirectedUrl("/admin/add-category"))
                .andExpect(flash().attributeExists("success"));
        // anyMatch is used because other tests may also have saved categories.
        assertThat(categoryRepository.findAll()).anyMatch(c -> "Gardening".equals(c.getName()));
    }

    @Test
    void selectCategoryLinksEachCategoryToTheNewPostForm() throws Exception {
        User user = user("Chooser");
        Category category = categoryRepository.save(new Category("Music"));
        // Each category must link to the add-post form for the same user; for example, user 3 and
        // category 5 give /user/3/add-post/5.
        assertThat(page("front2/select-category", get("/user/" + user.getId() + "/select-category")))
                .contains("href=\"/user/" + user.getId() + "/add-post/" + category.getId() + "\"");
    }

    @Test
    void newPostFormNeedsKnownUserAndCategory() throws Exception {
        User user = user("Writer");
        Category category = categoryRepository.save(new Category("Books"));
        String address = "/user/" + user.getId() + "/add-post/" + category.getId();
        // The form posts back to its own address and has a content field.
        assertThat(page("front2/add-post", get(address))).contains("action=\"" + address + "\"", "name=\"content\"");
        // The identity column never produces -1, so this user id matches no row; the next line
        // does the same for the category, and both must render the error view.
        page("error", get("/user/-1/add-post/" + category.getId()));
        page("error", get("/user/" + user.getId() + "/add-post/-1"));
    }

    @Test
    void createPostSavesItUnapprovedWithUserAndCategory() throws Exception {
        User user = user("Author");
        Category category = categoryRepository.save(new Category("Science"));
        // A 1000-character body checks that long content survives the @Lob column intact.
        String content = "x".repeat(1000);
        mvc.perform(post("/user/" + user.getId() + "/add-post/" + category.getId())
                        .param("title", "Atoms").param("description", "Small").param("content", content))
                .andExpect(redirectedUrl("/homepage/" + user.getId()))
                .andExpect(flash().attributeExists("message"));
        // The author is new, so their only post is at index 0.
        Post saved = postRepository.findAllByUserId(user.getId()).get(0);
        assertThat(saved.getContent()).isEqualTo(content);
        assertThat(saved.getCategory().getId()).isEqualTo(category.getId());
        // New posts must wait for moderation: not approved and not deleted.
        assertThat(saved.isApproved()).isFalse();
        assertThat(saved.getIsDelete()).isFalse();
    }

    @Test
    void homepageListsApprovedPostsThatAreNotBanned() throws Exception {
        // Only the approved, undeleted post may be linked; the pending and banned titles must be
        // absent, while the navigation links for the same user appear.
        Post shown = savedPost("Published", true, false);
        savedPost("Pending", false, false);
        savedPost("Banned", true, true);
        // The homepage is addressed by the published post's author id, which also prefixes each
        // detail link.
        Long userId = shown.getUser().getId();
        assertThat(page("front2/homepage", get("/homepage/" + userId).flashAttr("message", "Post successfully created.")))
                .contains("href=\"/post-detail/" + userId + "/" + shown.getId() + "\"", "Post successfully created.",
                        "href=\"/user/" + userId + "/select-category\"", "href=\"/user/" + userId + "/posts\"")
                .doesNotContain("Pending", "Banned");
    }

    @Test
    void userPostsListsOwnPostsWithEditLinks() throws Exception {
        Post post = savedPost("Mine", false, false);
        Long userId = post.getUser().getId();
        // Lists posts whatever their approval state, since "Mine" is unapproved, with an edit link
        // for each post; an unknown user id renders the error view.
        assertThat(page("front2/userPosts", get("/user/" + userId + "/posts").flashAttr("success", "Update Successful")))
                .contains("Mine", "/user/" + userId + "/edit-posts/" + post.getId(), "Update Successful");
        page("error", get("/user/-1/posts"));
    }

    @Test
    void allPostsShowsApproveBanDeleteAndFlashes() throws Exception {
        Long id = savedPost("Listed", false, false).getId();
        // The all-posts page reads success messages from the "succes" flash key, the same key the
        // delete handler sets below.
        assertThat(page("back/posts", get("/admin/all-posts").flashAttr("succes", "Deleted").flashAttr("error", "Went wrong")))
                .contains("Listed author", "Listed category", "action=\"/posts/approve/" + id + "\"",
                        "action=\"/posts/ban/" + id + "\"", "href=\"/admin/posts/delete/" + id + "\"", "Deleted", "Went wrong");
    }

    @Test
    void adminListsShowOnlyTheirPosts() throws Exception {
        savedPost("Waiting", false, false);
        // One post for each moderation state: awaiting approval, approved, and approved but
        // deleted; each list must show its own post and exclude the others checked.
        savedPost("Accepted", true, false);
        savedPost("Flagged", true, true);
        assertThat(page("back/need-approved", get("/admin/posts-inspect"))).contains("Waiting").doesNotContain("Accepted");
        assertThat(page("back/approved-posts", get("/admin/post-approved"))).contains("Accepted").doesNotContain("Waiting");
        assertThat(page("back/banned-posts", get("/admin/post-banned"))).contains("Flagged").doesNotContain("Accepted");
    }

    @Test
    void approveAndBanChangeThePost() throws Exception {
        Long id = savedPost("Judged", false, false).getId();
        // Approving sets isApproved; banning then sets isDelete on the same post, and both
        // redirect back to the all-posts list.
        mvc.perform(post("/posts/approve/" + id)).andExpect(redirectedUrl("/admin/all-posts"));
        assertThat(postRepository.getPostById(id).isApproved()).isTrue();
        mvc.perform(post("/posts/ban/" + id)).andExpect(redirectedUrl("/admin/all-posts"));
        assertThat(postRepository.getPostById(id).getIsDelete()).isTrue();
    }

    @Test
    void deleteFlagsKnownPostAndFlashesErrorForUnknown() throws Exception {
        Long id = savedPost("Doomed", false, false).getId();
        // Deletion is a GET that flags isDelete rather than removing the row, so getPostById still
        // finds the post afterwards.
        mvc.perform(get("/admin/posts/delete/" + id))
                .andExpect(redirectedUrl("/admin/all-posts"))
                .andExpect(flash().attributeExists("succes"));
        assertThat(postRepository.getPostById(id).getIsDelete()).isTrue();
        // An unknown id still redirects to the list, but with an error flash instead of "succes".
        mvc.perform(get("/admin/posts/delete/-1"))
                .andExpect(redirectedUrl("/admin/all-posts"))
                .andExpect(flash().attributeExists("error"));
    }

    @Test
    void postDetailShowsPostImageCommentsAndForm() throws Exception {
        Post post = savedPost("Detailed", true, false);
        User reader = user("Reader");
        // Seeds a comment by another user and an image for the post, so the detail page can be
        // checked for both.
        commentRepository.save(new Comment("Well written", reader, post));
        Image image = new Image();
        image.setUrl("/images/detailed.png");
        image.setPost(post);
        imageRepository.save(image);
        // The URL carries the viewing user's id and then the post id, and the comment form posts
        // back to the same address.
        assertThat(page("front2/post-detail", get("/post-detail/" + reader.getId() + "/" + post.getId())))
                .contains("Detailed content", "Detailed author", "Detailed category", "src=\"/images/detailed.png\"",
                        "Well written", "action=\"/post-detail/" + reader.getId() + "/" + post.getId() + "\"");
    }

    @Test
    void commentIsSavedAndReturnsToReferer() throws Exception {
        Post post = savedPost("Discussed", true, false);
        User reader = user("Commenter");
        String address = "/post-detail/" + reader.getId() + "/" + post.getId();
        // The redirect target follows the Referer, which here is the detail page itself.
        mvc.perform(post(address).param("content", "First!").header("Referer", address))
                .andExpect(redirectedUrl(address));
        // containsExactly checks that one submission stores exactly one comment for this user and
        // post pair.
        assertThat(commentRepository.findByUserIdAndPostId(reader.getId(), post.getId()))
                .extracting(Comment::getContent).containsExactly("First!");
    }

    @Test
    void editPageChecksTheOwner() throws Exception {
        Post post = savedPost("Owned", false, false);
        Long ownerId = post.getUser().getId();
        // The owner gets the edit-post view with a form aimed at the edit-posts handler; another
        // user gets forbidden, and an unknown post id gets not-found.
        assertThat(page("edit-post", get("/user/" + ownerId + "/posts/" + post.getId() + "/edit")))
                .contains("action=\"/user/" + ownerId + "/edit-posts/" + post.getId() + "\"");
        page("forbidden", get("/user/" + user("Stranger").getId() + "/posts/" + post.getId() + "/edit"));
        page("not-found", get("/user/" + ownerId + "/posts/-1/edit"));
    }

    @Test
    void editFormIsFilledIn() throws Exception {
        Post post = savedPost("Draft", false, false);
        Long userId = post.getUser().getId();
        // The view name is matched exactly, leading slash included, and the fields must be
        // prefilled from the saved post.
        assertThat(page("/front2/edit-post", get("/user/" + userId + "/edit-posts/" + post.getId())))
                .contains("action=\"/user/" + userId + "/edit-posts/" + post.getId() + "\"",
                        "value=\"Draft description\"", "Draft content</textarea>");
    }

    @Test
    void saveEditUpdatesThePost() throws Exception {
        Post post = savedPost("Old", false, false);
        Long userId = post.getUser().getId();
        // A successful save redirects to the owner's post list with a success flash.
        mvc.perform(post("/user/" + userId + "/edit-posts/" + post.getId())
                        .param("title", "New").param("description", "Newer").param("content", "Newest"))
                .andExpect(redirectedUrl("/user/" + userId + "/posts"))
                .andExpect(flash().attributeExists("success"));
        // A different user posting to the same address must get the forbidden view and leave the
        // post unchanged, as the final check confirms.
        page("forbidden", post("/user/" + user("Stranger").getId() + "/edit-posts/" + post.getId())
                .param("title", "Stolen").param("description", "x").param("content", "y"));
        Post saved = postRepository.getPostById(post.getId());
        assertThat(new String[] {saved.getTitle(), saved.getDescription(), saved.getContent()})
                .containsExactly("New", "Newer", "Newest");
    }
}
