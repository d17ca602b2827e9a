package com.melletec.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * A map in which the keys are Class objects and values can be obtained
 * for a specific class or any of its sub/super-classes.
 * @param <V> the type of the map's value
 */
public class ClassMap<V> {

    /**
     * The tree root has a null class and therefore accepts any class; every registered class sits
     * somewhere below it.
     */
    private TreeNode root;

    public ClassMap() {
        root = new TreeNode(null, null);
    }

    /**
     * Putting the same class twice nests the new node under the old one. A lookup reaches the
     * deeper node first, so it returns the newer value.
     */
    public void put(Class<?> clazz, V value) {
        root.insert(new TreeNode(clazz, value));
    }

    public final void put(ClassLoader classLoader, String clazz, V value)
            throws ClassNotFoundException {
        put(classLoader.loadClass(clazz), value);
    }

    /**
     * Only a node for the given class itself can match, because both assignability directions must
     * hold. A null stored value is treated as "not found".
     */
    public V get(Class clazz) {
        return root.get(clazz);
    }

    /**
     * Collects the given class and its registered supertypes, most specific first. Example: with
     * Object, Number and Integer registered, Integer yields Integer, Number, Object. Works even if
     * the class itself was never put.
     */
    public LinkedHashMap<Class<?>, V> findBottomUp(Class clazz) {
        LinkedHashMap<Class<?>, V> ret = new LinkedHashMap<Class<?>, V>();
        root.findBottomUp(clazz, ret);
        return ret;
    }

    /**
     * Collects registered subtypes of the given class, including the class itself. Deeper nodes
     * are added before their parents.
     */
    public LinkedHashMap<Class<?>, V> findTopDown(Class clazz) {
        LinkedHashMap<Class<?>, V> ret = new LinkedHashMap<Class<?>, V>();
        root.findTopDown(clazz, ret);
        return ret;
    }

    private class TreeNode {

        TreeNode parent;
        Class<?> clazz;
        ArrayList<TreeNode> children = new ArrayList<TreeNode>();
        V value;

        public TreeNode(Class clazz, V value) {
            this.clazz = clazz;
            this.value = value;
        }

        /**
         * Children are tried first so that the node lands as deep as possible. Only the first
         * matching branch receives it.
         */
        public boolean insert(TreeNode node) {
            if (clazz == null || clazz.isAssignableFrom(node.clazz)) {
                TreeNode childSubClass = null;
                // punch through children, first class match
                for (TreeNode child : children) {
                    if (child.insert(node)) {
                        return true;
                    }
                }

                // instert the new node, remove sub-class nodes as child
                Iterator<TreeNode> ci = children.iterator();
                while (ci.hasNext()) {
                    TreeNode child = ci.next();
                    if (node.clazz.isAssignableFrom(child.clazz)) {
                        ci.remove();
                        child.parent = node;
                        node.children.add(child);
                    }
                }
                addChild(node);
                return true;
            }
            return false;
        }

        protected void addChild(TreeNode child) {
            child.parent = this;
            children.add(child);
        }

        public V get(Class targetClazz) {
            // check if targetClass is sub-class of this.clazz
            if (clazz != null && !clazz.isAssignableFrom(targetClazz)) {
                return null;
            }

            // check on all children (depth first)
            for (TreeNode child : children) {
                V val = child.get(targetClazz);
                if (val != null) {
                    return val;
                }
            }

            // implicit: clazz.isAssignableFrom(targetClazz) == true
            // no relative found in children, check myself
            if (clazz != null && targetClazz.isAssignableFrom(clazz)) {
                return value;
            }

            return null;
        }

        public void findBottomUp(Class targetClazz,
                LinkedHashMap<Class<?>, V> retMap) {
            // check if targetClass is sub-class of this.clazz
            if (clazz != null && !clazz.isAssignableFrom(targetClazz)) {
                return;
            }
            // check on all children (depth first)
            for (TreeNode child : children) {
                child.findBottomUp(targetClazz, retMap);
            }
            // no relative found in children check myself
            if (clazz != null) {
                retMap.put(clazz, value);
            }
        }

        public void findTopDown(Class targetClazz,
                LinkedHashMap<Class<?>, V> retMap) {
            // check if this.clazz is sub-class or super-class of targetClass
            if (clazz != null && !targetClazz.isAssignableFrom(clazz)
                    && !clazz.isAssignableFrom(targetClazz)) {
                return;
            }
            // check on all children (depth first)
            for (TreeNode child : children) {
                child.findTopDown(targetClazz, retMap);
            }
            // add the matching children
            for (TreeNode child : children) {
                if (targetClazz.isAssignableFrom(child.clazz)) {
                    retMap.put(child.clazz, child.value);
                }
                ;
            }
        }
    }
}
