/*
 * Spring service that serves admins through the generic IRepositoryService contract by handing
 * work to the injected AdminRepository. add returns whatever save returns, and getAll uses the
 * repository's getAllAdmins query.
 */
package com.SolriVel.BlogWebsite.Service;

import com.SolriVel.BlogWebsite.Model.Admin;
import com.SolriVel.BlogWebsite.Repository.AdminRepository;
import com.SolriVel.BlogWebsite.Repository.IRepositoryService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AdminRepositoryService implements IRepositoryService<Admin>{

    @Autowired
    private AdminRepository adminRepository;


    @Override
    public Admin add(Admin entity) {
        return adminRepository.save(entity);
    }

    @Override
    public List<Admin> getAll() {
        return adminRepository.getAllAdmins();
    }

    @Override
    public Admin getById(Long id) {
        return null;
    }

    @Override
    public boolean delete(Long id) {
        // Checking existence first makes an unknown id return false without calling deleteById.
        if(adminRepository.existsById(id)) {
            adminRepository.deleteById(id);
            return true;
        }
        return false;
    }

    @Override
    public String update(Long id, Admin entity) {
        return null;
    }
}
