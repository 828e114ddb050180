package ej.vector.font.map;

import java.util.Arrays;

/**
 * A small map that keeps its keys and values packed in two arrays, with no entry objects. Keys
 * are found by {@link Object#equals(Object)}.
 *
 * @param <K>
 *            the type of the keys.
 * @param <V>
 *            the type of the values.
 */
public class PackedMap<K, V> {

	private Object[] keys = new Object[0];
	private Object[] values = new Object[0];

	/**
	 * Tells whether the map holds the given key.
	 *
	 * @param key
	 *            the key.
	 * @return true if a value is mapped to it.
	 */
	public boolean containsKey(Object key) {
		return indexOf(key) >= 0;
	}

	/**
	 * Gets the value mapped to the given key.
	 *
	 * @param key
	 *            the key.
	 * @return the value, or null if the key is not in the map.
	 */
	@SuppressWarnings("unchecked")
	public V get(Object key) {
		int index = indexOf(key);
		return index < 0 ? null : (V) this.values[index];
	}

	/**
	 * Maps the given value to the given key, replacing the value that the key had.
	 *
	 * @param key
	 *            the key.
	 * @param value
	 *            the value.
	 */
	public void put(K key, V value) {
		int index = indexOf(key);
		if (index < 0) {
			index = this.keys.length;
			this.keys = Arrays.copyOf(this.keys, index + 1);
			this.values = Arrays.copyOf(this.values, index + 1);
			this.keys[index] = key;
		}
		this.values[index] = value;
	}

	private int indexOf(Object key) {
		for (int i = 0; i < this.keys.length; i++) {
			Object candidate = this.keys[i];
			if (key == null ? candidate == null : key.equals(candidate)) {
				return i;
			}
		}
		return -1;
	}
}
