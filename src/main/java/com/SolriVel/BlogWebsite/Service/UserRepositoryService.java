/*
 * Spring service that serves users through the generic IRepositoryService contract by handing work
 * to the injected UserRepository. add returns the saved user, getAll and getById use the
 * repository's getAllUsers and getUserById queries, and delete removes the row outright.
 */
package com.SolriVel.BlogWebsite.Service;

import com.SolriVel.BlogWebsite.Model.User;
import com.SolriVel.BlogWebsite.Repository.IRepositoryService;
import com.SolriVel.BlogWebsite.Repository.UserRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserRepositoryService implements IRepositoryService<User> {

    @Autowired
    private UserRepository userRepository;

    @Override
    public User add(User entity) {
        return userRepository.save(entity);
    }

    @Override
    public List<User> getAll() {
        return userRepository.getAllUsers();
    }

    @Override
    public User getById(Long id) {
        return userRepository.getUserById(id);
    }

    @Override
    public boolean delete(Long id) {
        // Checking existence first makes an unknown id return false instead of calling deleteById.
        if(userRepository.existsById(id)) {
            userRepository.deleteById(id);
            return true;
        }
        return false;
    }
    @Override
    public String update(Long id, User entity) {
        return null;
    }
}
