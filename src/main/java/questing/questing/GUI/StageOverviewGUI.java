/*
 * Builds and handles a 54-slot chest menu that lists one quest's stages from the quest config,
 * with controls to scroll, reorder, remove and teleport to stages. getInventory draws stage n on
 * row n - stageOffset, and getRow maps a clicked slot back to that same stage number, so both must
 * agree on the offset. onGUIClick runs each edit through a stage command object and then reopens a
 * freshly drawn inventory. Scrolling builds a new instance with the offset shifted by one. A quest
 * with no stages section falls back to the stage option menu.
 */
package questing.questing.GUI;

import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang.ArrayUtils;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

import questing.questing.Commands.stage;
import questing.questing.FileHandling.Paths;
import questing.questing.FileHandling.Quests;
import questing.questingAppearence.Prefix;

public class StageOverviewGUI implements IGUI {

    // How many stages the overview is scrolled down.
    private int stageOffset;

    // slots in a row
    private int[] row1 = {0, 1, 2, 3, 4, 5, 6, 7, 8};
    private int[] row2 = {9, 10, 11, 12, 13, 14, 15, 16, 17};
    private int[] row3 = {18, 19, 20, 21, 22, 23, 24, 25, 26};
    private int[] row4 = {27, 28, 29, 30, 31, 32, 33, 34, 35};
    private int[] row5 = {36, 37, 38, 39, 40, 41, 42, 43, 44};
    private int[] row6 = {45, 46, 47, 48, 49, 50, 51, 52, 53};

    // Items for GUI

    private ItemStack removeStage = new ItemStack(Material.BARRIER, 1);
    /**
     * Clicks are matched on these materials or, for the two panes, on their item meta, so each
     * icon needs a material and name of its own.
     */
    private ItemStack obtainItem = new ItemStack(Material.DIAMOND_PICKAXE, 1);
    private ItemStack gotoItem = new ItemStack(Material.MAP, 1);
    private ItemStack killItem = new ItemStack(Material.DIAMOND_SWORD, 1);
    private ItemStack moveStageUpItem = new ItemStack(Material.GREEN_STAINED_GLASS_PANE, 1);
    private ItemStack moveStageDownItem = new ItemStack(Material.RED_STAINED_GLASS_PANE, 1);

    private String quest;

    private stage stageCmd;

    /*
        Giving the stageGUI the offset.
        This is saying how many stages it must jump for
     */
    public StageOverviewGUI(String quest, int stageOffset) {
        // Stages are numbered from 1, so an offset of 0 puts stage 1 in the first stage row (slots
        // 9–17), and an offset of 2 puts stage 3 there.
        this.stageOffset = stageOffset;
        this.quest = quest;
        stageCmd = new stage();
        Prefix.setDisplayName(obtainItem, "&3Obtain");
        Prefix.setDisplayName(removeStage, "&cRemove stage");
        Prefix.setDisplayName(gotoItem, "&3Goto");
        Prefix.setDisplayName(killItem, "&3Kill");
        Prefix.setDisplayName(moveStageUpItem, "&aMove stage up");
        Prefix.setDisplayName(moveStageDownItem, "&cMove stage down");
    }

    /**
     * The checks are separate ifs, not an else chain, so one click can fire more than one branch.
     */
    @Override
    public void onGUIClick(Player WhoClicked, int slot, ItemStack ClickedItem) {
        //Remove stage
        if (ClickedItem.getType() == removeStage.getType()) {
            // getRow already adds stageOffset, so the result is the stage number; for example,
            // slot 25 with offset 3 is row 2 plus 3, which is stage 5.
            int row = getRow(slot);
            stageCmd.removeStage(quest, row);
            WhoClicked.openInventory(getInventory());
        }
        // Back arrow
        if (slot == 49) {
            WhoClicked.openInventory(new ChooseOptionStageGUI(quest).getInventory());
        }
        // Move stage
        if (ClickedItem.getItemMeta().equals(moveStageUpItem.getItemMeta())) {
            stageCmd.switchStage(quest, getRow(slot), getRow(slot) - 1);
            WhoClicked.openInventory(getInventory());
        }
        if (ClickedItem.getItemMeta().equals(moveStageDownItem.getItemMeta())) {
            stageCmd.switchStage(quest, getRow(slot), getRow(slot) + 1);
            WhoClicked.openInventory(getInventory());
        }
        // Goto stage
        if (ClickedItem.getType() == gotoItem.getType()) {
            int row = getRow(slot);
            // Coordinates are read as whole numbers, and the player is teleported within the world
            // they are currently in.
            double x = Quests.get().getInt(Paths.Quests.Stages.Goto.x(quest, row));
            double y = Quests.get().getInt(Paths.Quests.Stages.Goto.y(quest, row));
            double z = Quests.get().getInt(Paths.Quests.Stages.Goto.z(quest, row));
            WhoClicked.teleport(new Location(WhoClicked.getWorld(), x, y, z));
        }
        // Up arrow
        if (slot == 17) {
            // The offset never drops below 0.
            if (stageOffset - 1 >= 0) {
                WhoClicked.openInventory(new StageOverviewGUI(quest, stageOffset - 1).getInventory());
            }
        }
        // Down arrow
        if (slot == 44) {
            Set<String> stages = Quests.get().getConfigurationSection(Paths.Quests.stages(quest)).getKeys(false);
            // Scrolling down stops once the last stage is in the top stage row; with 4 stages the
            // offset can reach 3.
            if (stageOffset < stages.size() - 1) {
                WhoClicked.openInventory(new StageOverviewGUI(quest, stageOffset + 1).getInventory());
            }
        }
    }

    /*
        This method gets the inventory
        This checks which type it is and sets the items on the inventory
     */
    @Override
    public @NotNull Inventory getInventory() {
        Inventory GUI = Bukkit.createInventory(this, 54, Prefix.shortPrefix("Stage overview..."));
        // The stage counter advances once per inner slot and decides where items go, whatever slot
        // the loop is on. Stage n is drawn on row n - stageOffset at fixed columns: 1 (type icon),
        // 2 (target), 5 (up), 6 (down) and 7 (remove).
        int stage = 1 + stageOffset;

        try {
            // A quest without a stages section makes this throw NullPointerException, which is
            // caught at the bottom.
            Set<String> stages = Quests.get().getConfigurationSection(Paths.Quests.stages(quest)).getKeys(false);
            for (int slot = 0; slot < GUI.getSize(); slot++) {
                // Inner cells are columns 1–7 of rows 1–4; every other slot gets the filler item.
                if (slot > 9 && slot < 17 || slot > 18 && slot < 26 || slot > 27 && slot < 35 || slot > 36 && slot < 44) {
                    try {
                        // Shows item you have to obtain
                        if (Objects.equals(Quests.get().getString(Paths.Quests.Stages.type(quest, stage)), "obtain")) {
                            String itemType = Quests.get().getString(Paths.Quests.Stages.Obtain.item(quest, stage));
                            int amount = Quests.get().getInt(Paths.Quests.Stages.Obtain.amount(quest, stage));
                            // For stage 1 at offset 0, the icon goes in slot 10 and the target
                            // item in slot 11.
                            GUI.setItem(1 + (9 * (stage - stageOffset)), obtainItem);
                            GUI.setItem(2 + (9 * (stage - stageOffset)), new ItemStack(Material.valueOf(itemType), amount));
                        }
                        // Shows goto coordinate
                        if (Objects.equals(Quests.get().getString(Paths.Quests.Stages.type(quest, stage)), "goto")) {
                            int x = Quests.get().getInt(Paths.Quests.Stages.Goto.x(quest, stage));
                            int y = Quests.get().getInt(Paths.Quests.Stages.Goto.y(quest, stage));
                            int z = Quests.get().getInt(Paths.Quests.Stages.Goto.z(quest, stage));
                            Prefix.setDisplayName(gotoItem, "&3Goto &b(" + x + ", " + y + ", " + z + ")");
                            Prefix.setLore1Line(gotoItem, "&7(Click to teleport)");
                            GUI.setItem(1 + (9 * (stage - stageOffset)), gotoItem);
                        }
                        // Shows mob you have to kill
                        if (Objects.equals(Quests.get().getString(Paths.Quests.Stages.type(quest, stage)), "kill")) {
                            String mobType = Quests.get().getString(Paths.Quests.Stages.Kill.mob(quest, stage));
                            int amount = Quests.get().getInt(Paths.Quests.Stages.Kill.amount(quest, stage));
                            GUI.setItem(1 + (9 * (stage - stageOffset)), killItem);
                            // The mob name becomes a spawn egg material, so ZOMBIE shows as
                            // ZOMBIE_SPAWN_EGG, with the kill amount as the stack size.
                            GUI.setItem(2 + (9 * (stage - stageOffset)), new ItemStack(Material.valueOf((mobType + "_SPAWN_EGG")), amount));
                        }
                        // Moving stages
                        if (stage - stageOffset == 1 && !(stages.size() - stageOffset == 1)) {
                            GUI.setItem(15, moveStageDownItem);
                        }
                        // Rows between the first shown row and the last stage get both panes; with
                        // 3 stages at offset 0, stage 2 gets up at slot 23 and down at slot 24.
                        if (stage - stageOffset != 1 && stage - stageOffset != stages.size() - stageOffset && stage - stageOffset <= stages.size() - stageOffset) {
                            GUI.setItem(5 + (9 * (stage - stageOffset)), moveStageUpItem);
                            GUI.setItem(6 + (9 * (stage - stageOffset)), moveStageDownItem);
                        }
                        // The last stage's row gets only an up pane, so with 3 stages at offset 0
                        // it lands in slot 32.
                        if (stage - stageOffset == stages.size() - stageOffset && !(stages.size() - stageOffset == 1)) {
                            GUI.setItem(5 + (9 * (stages.size() - stageOffset)), moveStageUpItem);
                        }
                        // Only rows that hold a stage get the remove button. Writing to a slot
                        // past 53 throws ArrayIndexOutOfBoundsException, which the inner catch
                        // swallows so the rest of the loop still runs.
                        if (stage <= stages.size()) {
                            GUI.setItem(7 + (9 * (stage - stageOffset)), removeStage);
                        }
                        stage++;
                    } catch (ArrayIndexOutOfBoundsException ignored) {
                    }
                }else {
                    GUI.setItem(slot, GUIItems.defaultMaterial());
                }
                // These fixed controls are set again on every pass, so they sit over the filler
                // once the loop has passed slots 17 and 44.
                GUI.setItem(4, GUIItems.viewingBook(quest));
                GUI.setItem(49, GUIItems.backArrow());
                GUI.setItem(44, GUIItems.down());
                GUI.setItem(17, GUIItems.up());
            }
            return GUI;
        } catch (NullPointerException e) {
            return new ChooseOptionStageGUI(quest).getInventory();
        }
    }

    /*
        This method gets the row
     */
    public int getRow(int slot) {
        // A slot outside 0–53 matches no row and stays -1 before the offset is added.
        int row = -1;
        if (ArrayUtils.contains(row1, slot))
            row = 0;
        if (ArrayUtils.contains(row2, slot))
            row = 1;
        if (ArrayUtils.contains(row3, slot))
            row = 2;
        if (ArrayUtils.contains(row4, slot))
            row = 3;
        if (ArrayUtils.contains(row5, slot))
            row = 4;
        if (ArrayUtils.contains(row6, slot))
            row = 5;
        // Adding the offset turns a row index into the stage number drawn on that row, matching
        // the stage - stageOffset used in getInventory.
        return row + stageOffset;
    }
}
