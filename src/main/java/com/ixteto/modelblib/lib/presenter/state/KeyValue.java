/*
 * Holds one key and one value, and either can be replaced through its setter. equals is not
 * overridden, so two pairs with equal contents still count as different.
 */
package com.ixteto.modelblib.lib.presenter.state;

/**
 * A changeable key and value pair.
 */
public class KeyValue<K, V> {

    private K key;
    private V value;

    public KeyValue(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public void setKey(K key) {
        this.key = key;
    }

    public V getValue() {
        return value;
    }

    public void setValue(V value) {
        this.value = value;
    }
}
