// Stands in for the Bukkit API: slots of item stacks. The methods nothing calls throw.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public interface Inventory {

    int getSize();

    ItemStack getItem(int index);

    /**
     * Keeps its own copy; an index past the size throws ArrayIndexOutOfBoundsException.
     */
    void setItem(int index, ItemStack item);

    /**
     * Fills similar stacks up to 64, then empty slots; returns what did not fit.
     */
    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    /**
     * Takes from similar stacks; returns what was not there.
     */
    HashMap<Integer, ItemStack> removeItem(ItemStack... items);

    /**
     * Whether similar stacks hold at least this many, counted across stacks.
     */
    boolean containsAtLeast(ItemStack item, int amount);

    InventoryHolder getHolder();

    /**
     * Throws, where Bukkit returns the inventory's largest stack size.
     */
    default int getMaxStackSize() {
        throw new UnsupportedOperationException();
    }

    default void setMaxStackSize(int size) {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws, where Bukkit returns every slot, with null for empty ones.
     */
    default ItemStack[] getContents() {
        throw new UnsupportedOperationException();
    }

    default void setContents(ItemStack[] items) {
        throw new UnsupportedOperationException();
    }

    default ItemStack[] getStorageContents() {
        throw new UnsupportedOperationException();
    }

    default void setStorageContents(ItemStack[] items) {
        throw new UnsupportedOperationException();
    }

    /**
     * All four contains overloads throw; Bukkit's report whether matching items are present.
     */
    default boolean contains(Material material) {
        throw new UnsupportedOperationException();
    }

    default boolean contains(ItemStack item) {
        throw new UnsupportedOperationException();
    }

    default boolean contains(Material material, int amount) {
        throw new UnsupportedOperationException();
    }

    default boolean contains(ItemStack item, int amount) {
        throw new UnsupportedOperationException();
    }

    default HashMap<Integer, ? extends ItemStack> all(Material material) {
        throw new UnsupportedOperationException();
    }

    default HashMap<Integer, ? extends ItemStack> all(ItemStack item) {
        throw new UnsupportedOperationException();
    }

    default int first(Material material) {
        throw new UnsupportedOperationException();
    }

    default int first(ItemStack item) {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws, where Bukkit returns the first empty slot or -1 when none is free.
     */
    default int firstEmpty() {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws, where Bukkit reports whether every slot is empty.
     */
    default boolean isEmpty() {
        throw new UnsupportedOperationException();
    }

    default void remove(Material material) {
        throw new UnsupportedOperationException();
    }

    default void remove(ItemStack item) {
        throw new UnsupportedOperationException();
    }

    default void clear(int index) {
        throw new UnsupportedOperationException();
    }

    default void clear() {
        throw new UnsupportedOperationException();
    }

    default List<HumanEntity> getViewers() {
        throw new UnsupportedOperationException();
    }

    default InventoryType getType() {
        throw new UnsupportedOperationException();
    }

    default ListIterator<ItemStack> iterator() {
        throw new UnsupportedOperationException();
    }

    default ListIterator<ItemStack> iterator(int index) {
        throw new UnsupportedOperationException();
    }

    default Location getLocation() {
        throw new UnsupportedOperationException();
    }
}
