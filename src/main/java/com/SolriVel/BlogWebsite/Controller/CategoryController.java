/*
 * Serves the admin form for adding a category and handles its submission. The submitted name is
 * stored as a new Category through the category service, and the browser is then sent back to the
 * page that posted the form, along with a success flash message.
 */
package com.SolriVel.BlogWebsite.Controller;

import com.SolriVel.BlogWebsite.Model.Category;
import com.SolriVel.BlogWebsite.Service.CategoryRepositoryService;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

@Controller
public class CategoryController {
    @Autowired
    private CategoryRepositoryService categoryRepositoryService;
    @GetMapping("/admin/add-category")
        public String adminAddCategory(Model model){
        return "back/add-category";
    }
    @PostMapping("/admin/add-category")
    public String adminAddCategoryPost(HttpServletRequest request, Model model, RedirectAttributes redirAttrs,@RequestParam("categoryName") String categoryName){
        // The category is built from the categoryName form field alone and passed to the service
        // unchanged.
        Category newCategory=new Category(categoryName);
        categoryRepositoryService.add(newCategory);
        // Flash attributes are kept only until the next request, so the success message appears
        // once, on the page reached by the redirect.
        redirAttrs.addFlashAttribute("success","Category successfully added");
        String referer=request.getHeader("Referer");
        return "redirect:"+referer;
    }
}
