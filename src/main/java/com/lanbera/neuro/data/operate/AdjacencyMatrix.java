/*
 * Stores a directed graph as an array of Node slots and a square matrix of Edge references, where
 * cell [row][col] is the arc from row to col. addNode hands out the index that setMatrix, the
 * degree getters and removeNode then take. setMatrix and removeNode keep each node's degree counts
 * in step with the matrix.
 */
package com.lanbera.neuro.data.operate;

import java.util.Arrays;

/**
 * 邻接矩阵
 */
public class AdjacencyMatrix {
    private Integer size = 0;
    private Node allNodes[];
    private Edge nodeGraphs[][];
    private int DEFAULT_CAPACITY = 10;

    //无参构造，初始化默认图为邻接矩阵，10*10
    public AdjacencyMatrix() {
        nodeGraphs = new Edge[DEFAULT_CAPACITY][DEFAULT_CAPACITY];
        allNodes = new Node[DEFAULT_CAPACITY];
    }

    //有参构造，指定大小初始化邻接矩阵
    public AdjacencyMatrix(int numbers) {
        nodeGraphs = new Edge[numbers][numbers];
        allNodes = new Node[numbers];
    }

    //添加节点
    public int addNode(Node node) {
        // The returned index is the slot before the increment, so the first node gets 0 and the
        // eleventh gets 10; removeNode never lowers size, so indexes stay stable.
        int r = size;
        //扩容
        ensureCapacityInternal(size + 1);
        allNodes[size++] = node;
        return r;
    }

    private void ensureCapacityInternal(int minCapacity) {
        ensureExplicitCapacity(Math.max(DEFAULT_CAPACITY, minCapacity));
    }

    private void ensureExplicitCapacity(int minCapacity) {

        // overflow-conscious code
        if (minCapacity - allNodes.length > 0)
            grow(minCapacity);
    }

    private void grow(int minCapacity) {
        // overflow-conscious code
        int oldCapacity = allNodes.length;
        // Capacity grows by half, e.g. from 10 to 15. If that is still short, it jumps straight to
        // the request, as when a matrix built with 4 gets its first node and grows to 10.
        int newCapacity = oldCapacity + (oldCapacity >> 1);
        if (newCapacity - minCapacity < 0)
            newCapacity = minCapacity;
        allNodes = Arrays.copyOf(allNodes, newCapacity);
        // Extending the outer array leaves the new rows null, so the loop below pads the old rows
        // to the new width and creates the missing rows.
        nodeGraphs = Arrays.copyOf(nodeGraphs, newCapacity);
        for (int i = 0; i < nodeGraphs.length; i++) {
            if (nodeGraphs[i] != null) {
                nodeGraphs[i] = Arrays.copyOf(nodeGraphs[i], newCapacity);
            } else{
                nodeGraphs[i] = new Edge[newCapacity];
            }
        }
    }

    //获取节点入度
    public int getInDeep(int index) {
        // An empty or removed slot gives -1, and an index past capacity throws.
        if (allNodes[index] == null) {
            return -1;
        }
        return allNodes[index].inDegree;
    }

    //获取节点出度
    public int getOutDeep(int index) {
        if (allNodes[index] == null)
            return -1;
        return allNodes[index].outDegree;
    }

    //删除某个节点
    public Node removeNode(int deleteIndex) {

        Node deleteNode = allNodes[deleteIndex];
        if (deleteNode == null)
            throw new RuntimeException("节点为空");
        allNodes[deleteIndex] = null;

        // Outgoing arcs lower the target's in degree and incoming arcs lower the source's out
        // degree. A self-loop changes neither, because this slot is already null.
        for (int i = 0; i < size; i++) {
            //循环删除与此节点有关的边
            if (nodeGraphs[deleteIndex][i] != null) {
                nodeGraphs[deleteIndex][i] = null;  //删除行节点，以某个为起点的弧边
                //获得该节点的自减1
                if (allNodes[i] != null)
                    allNodes[i].delInDegree();
            }
            if (nodeGraphs[i][deleteIndex] != null) {
                nodeGraphs[i][deleteIndex] = null;  //删除列节点，以某个为终点的弧边
                //获得该节点的自减1
                if (allNodes[i] != null)
                    allNodes[i].delOutDegree();
            }
        }

        return deleteNode;
    }

    //赋予权值,为第row行，第col列改为val
    /**
     * 设定接口连接对象
     *
     * @param row 父序号
     * @param col 子序号
     * @param val 关系
     */
    public void setMatrix(int row, int col, Edge val) {
        // Degrees rise on every call, so writing the same cell twice counts the arc twice. Both
        // slots must hold a node, or the degree update throws a NullPointerException.
        nodeGraphs[row][col] = val;
        allNodes[row].addOutDegree();
        allNodes[col].addInDegree();
    }

    /**
     * 重置数据
     */
    public void reload() {
        for (int i = 0; i < size; i++) {
            if (allNodes[i] == null)
                continue;
            allNodes[i].status = 0;
            allNodes[i].parent = -1;
        }
    }
}
