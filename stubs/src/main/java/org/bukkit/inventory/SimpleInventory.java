// Stands in for the Minecraft server: the inventory that Bukkit.createInventory and players have.
package org.bukkit.inventory;

import java.util.HashMap;

public class SimpleInventory implements Inventory {

    /**
     * One cap for every material, unlike Bukkit, where the limit follows each item's own maximum
     * stack size, such as 16 for ender pearls.
     */
    private static final int MAX_STACK = 64;

    private final InventoryHolder holder;
    private final ItemStack[] slots;
    private final String title;

    public SimpleInventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.slots = new ItemStack[size];
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getSize() {
        return slots.length;
    }

    @Override
    public ItemStack getItem(int index) {
        return slots[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        slots[index] = item == null ? null : item.withAmount(item.getAmount());
    }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftOver = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int remaining = items[i].getAmount();
            for (int slot = 0; slot < slots.length && remaining > 0; slot++) {
                if (slots[slot] != null && slots[slot].isSimilar(items[i]) && slots[slot].getAmount() < MAX_STACK) {
                    int moved = Math.min(remaining, MAX_STACK - slots[slot].getAmount());
                    slots[slot] = slots[slot].withAmount(slots[slot].getAmount() + moved);
                    remaining -= moved;
                }
            }
            for (int slot = 0; slot < slots.length && remaining > 0; slot++) {
                if (slots[slot] == null) {
                    slots[slot] = items[i].withAmount(Math.min(remaining, MAX_STACK));
                    remaining -= slots[slot].getAmount();
                }
            }
            if (remaining > 0) {
                leftOver.put(i, items[i].withAmount(remaining));
            }
        }
        return leftOver;
    }

    @Override
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftOver = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int remaining = items[i].getAmount();
            for (int slot = 0; slot < slots.length && remaining > 0; slot++) {
                if (slots[slot] != null && slots[slot].isSimilar(items[i])) {
                    int taken = Math.min(remaining, slots[slot].getAmount());
                    int left = slots[slot].getAmount() - taken;
                    slots[slot] = left == 0 ? null : slots[slot].withAmount(left);
                    remaining -= taken;
                }
            }
            if (remaining > 0) {
                leftOver.put(i, items[i].withAmount(remaining));
            }
        }
        return leftOver;
    }

    @Override
    public boolean containsAtLeast(ItemStack item, int amount) {
        int count = 0;
        for (ItemStack stack : slots) {
            if (stack != null && stack.isSimilar(item)) {
                count += stack.getAmount();
            }
        }
        return count >= amount;
    }

    @Override
    public InventoryHolder getHolder() {
        return holder;
    }
}
