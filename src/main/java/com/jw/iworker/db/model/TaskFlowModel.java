/*
 * A plain serializable holder, not a Realm object, that groups a template's id and name with its
 * lists of nodes and fields. The lists are stored and returned as given, so callers share the same
 * list objects.
 */
package com.jw.iworker.db.model;


import java.io.Serializable;
import java.util.List;

/**
 * A task flow template as the create screen loads it: its nodes and fields.
 */
public class TaskFlowModel implements Serializable {
    private int id;
    private String name;
    /**
     * Either list stays null until it is set.
     */
    private List<TaskFlowNodeModel> nodes;
    private List<TaskFlowFieldModel> fields;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<TaskFlowNodeModel> getNodes() {
        return nodes;
    }

    public void setNodes(List<TaskFlowNodeModel> nodes) {
        this.nodes = nodes;
    }

    public List<TaskFlowFieldModel> getFields() {
        return fields;
    }

    public void setFields(List<TaskFlowFieldModel> fields) {
        this.fields = fields;
    }
}
