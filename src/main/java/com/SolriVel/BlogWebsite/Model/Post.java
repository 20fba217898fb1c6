/*
 * Blog post with moderation flags, a many-to-one author and category, and comments mapped back
 * through Comment's post field.
 */
package com.SolriVel.BlogWebsite.Model;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import lombok.Getter;
import lombok.Setter;

@Entity
@Getter
@Setter
public class Post {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private String title;
    private String description;
    @Lob
    private String content;
    /**
     * Primitive, so Lombok generates isApproved() and setApproved(); defaults to false.
     */
    private boolean isApproved;
    /**
     * Boxed and initialised to false, accessed as getIsDelete() and setIsDelete().
     */
    private Boolean isDelete = false;
    @ManyToOne
    private User user;
    @ManyToOne
    private Category category;
    @OneToMany(mappedBy = "post")
    private List<Comment> comments;
}
