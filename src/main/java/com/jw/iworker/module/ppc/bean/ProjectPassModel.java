/*
 * Serializable holder that pairs a project's id and name with a customer model and a list of team
 * users. Setters store the references they are given, and getters return those same references.
 */
package com.jw.iworker.module.ppc.bean;

import com.jw.iworker.db.model.New.MyUser;

import java.io.Serializable;
import java.util.List;

public class ProjectPassModel implements Serializable{
    private long id;
    private String project_name;
    private CustomerPassModel customerPassModel;
    /**
     * The list is stored by reference, so a caller's later changes to it show through the getter.
     * Serializing this object also needs the list elements and the customer model to be
     * serializable.
     */
    private List<MyUser> project_team_users;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getProject_name() {
        return project_name;
    }

    public List<MyUser> getProject_team_users() {
        return project_team_users;
    }

    public void setProject_team_users(List<MyUser> project_team_users) {
        this.project_team_users = project_team_users;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public CustomerPassModel getCustomerPassModel() {
        return customerPassModel;
    }

    public void setCustomerPassModel(CustomerPassModel customerPassModel) {
        this.customerPassModel = customerPassModel;
    }
}
