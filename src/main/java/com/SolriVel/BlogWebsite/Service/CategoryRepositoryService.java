/*
 * Category service that meets the generic IRepositoryService contract by handing each call to the
 * injected CategoryRepository; add uses save, which inserts when the id is null.
 */
package com.SolriVel.BlogWebsite.Service;

import com.SolriVel.BlogWebsite.Model.Category;
import com.SolriVel.BlogWebsite.Repository.CategoryRepository;
import com.SolriVel.BlogWebsite.Repository.IRepositoryService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CategoryRepositoryService implements IRepositoryService<Category> {

    @Autowired
    private CategoryRepository categoryRepository;

    @Override
    public Category add(Category entity) {
        return categoryRepository.save(entity);
    }

    @Override
    public List<Category> getAll() {
        return categoryRepository.findAll();
    }

    @Override
    public Category getById(Long id) {
        // A missing id becomes null rather than an Optional, so callers must check for null.
        return categoryRepository.findById(id).orElse(null);
    }

    @Override
    public boolean delete(Long id) {
        // Checking existence first turns an unknown id into a false return; for example, id -1
        // returns false and nothing is deleted.
        if(categoryRepository.existsById(id)) {
            categoryRepository.deleteById(id);
            return true;
        }
        return false;
    }

    @Override
    public String update(Long id, Category entity) {
        return null;
    }
}
