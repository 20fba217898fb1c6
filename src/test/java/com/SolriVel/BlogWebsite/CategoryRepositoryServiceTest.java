package com.SolriVel.BlogWebsite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SolriVel.BlogWebsite.Model.Category;
import com.SolriVel.BlogWebsite.Service.CategoryRepositoryService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class CategoryRepositoryServiceTest {

    @Autowired
    private CategoryRepositoryService categoryRepositoryService;

    @Test
    void savedCategoryIsListedAndFoundAndUnknownIdGivesNull() {
        Category saved = categoryRepositoryService.add(new Category("Travel"));

        assertTrue(categoryRepositoryService.getAll().stream().anyMatch(c -> c.getId().equals(saved.getId())));
        assertEquals("Travel", categoryRepositoryService.getById(saved.getId()).getName());
        assertNull(categoryRepositoryService.getById(-1L));
    }
}
