/*
 * Lets server operators build up the stage lists of quests kept in the shared Quests
 * configuration, through a command and through helper methods. onCommand reads the first one or
 * two arguments and hands off to addStage, removeStage or getStages; addStage, removeStage and
 * switchStage write stage entries and call Quests.save(). addStage numbers a new stage as the
 * current stage count plus one, so stage numbers are expected to run 1..n with no gaps, and
 * removeStage keeps that numbering by moving every later stage down one place. A kill stage reads
 * its mob from a held spawn egg, an obtain stage reads its item from the held stack, and a goto
 * stage reads the player's block position.
 */
package questing.questing.Commands;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

import questing.questing.FileHandling.Paths;
import questing.questing.FileHandling.Quests;
import questing.questing.GUI.ChooseQuestGUI;
import questing.questingAppearence.Prefix;

public class stage implements CommandExecutor {

    /**
     * Entity names that a held spawn egg may stand for: the material name with "_SPAWN_EGG"
     * removed is looked up here, e.g. CREEPER_SPAWN_EGG becomes CREEPER, which is accepted.
     */
    private ArrayList<String> spawnEggs = new ArrayList<>();

    /**
     * Fills the lookup list once per executor instance; lookups are linear contains checks on this
     * list.
     */
    public stage(){
        spawnEggs.add("BEE");
        spawnEggs.add("BLAZE");
        spawnEggs.add("CAVE_SPIDER");
        spawnEggs.add("CREEPER");
        spawnEggs.add("DOLPHIN");
        spawnEggs.add("DROWNED");
        spawnEggs.add("ELDER_GUARDIAN");
        spawnEggs.add("ENDERMAN");
        spawnEggs.add("ENDERMITE");
        spawnEggs.add("EVOKER");
        spawnEggs.add("GHAST");
        spawnEggs.add("GOAT");
        spawnEggs.add("GUARDIAN");
        spawnEggs.add("HOGLIN");
        spawnEggs.add("HUSK");
        spawnEggs.add("LLAMA");
        spawnEggs.add("MAGMA_CUBE");
        spawnEggs.add("PANDA");
        spawnEggs.add("PHANTOM");
        spawnEggs.add("PIGLIN");
        spawnEggs.add("PIGLIN_BRUTE");
        spawnEggs.add("PILLAGER");
        spawnEggs.add("POLAR_BEAR");
        spawnEggs.add("RAVAGER");
        spawnEggs.add("SHULKER");
        spawnEggs.add("SILVERFISH");
        spawnEggs.add("SKELETON");
        spawnEggs.add("SLIME");
        spawnEggs.add("SPIDER");
        spawnEggs.add("STRAY");
        spawnEggs.add("TRADER_LLAMA");
        spawnEggs.add("VEX");
        spawnEggs.add("VINDICATOR");
        spawnEggs.add("WITCH");
        spawnEggs.add("WITHER_SKELETON");
        spawnEggs.add("WOLF");
        spawnEggs.add("ZOGLIN");
        spawnEggs.add("ZOMBIE");
        spawnEggs.add("ZOMBIE_VILLAGER");
        spawnEggs.add("ZOMBIFIED_PIGLIN");
        spawnEggs.add("AGENT");
        spawnEggs.add("AXOLOTL");
        spawnEggs.add("BAT");
        spawnEggs.add("CAT");
        spawnEggs.add("CHICKEN");
        spawnEggs.add("COD");
        spawnEggs.add("COW");
        spawnEggs.add("DONKEY");
        spawnEggs.add("FOX");
        spawnEggs.add("GLOW_SQUID");
        spawnEggs.add("HORSE");
        spawnEggs.add("MOOSHROOM");
        spawnEggs.add("MULE");
        spawnEggs.add("NPC");
        spawnEggs.add("OCELOT");
        spawnEggs.add("PARROT");
        spawnEggs.add("PIG");
        spawnEggs.add("PUFFERFISH");
        spawnEggs.add("RABBIT");
        spawnEggs.add("SALMON");
        spawnEggs.add("SHEEP");
        spawnEggs.add("SKELETON_HORSE");
        spawnEggs.add("SQUID");
        spawnEggs.add("STRIDER");
        spawnEggs.add("TROPICAL_FISH");
        spawnEggs.add("TURTLE");
        spawnEggs.add("VILLAGER");
        spawnEggs.add("WANDERING_TRADER");
        spawnEggs.add("ZOMBIE_HORSE");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Non-operators get the permission message and a false result, so no argument is read for
        // them.
        if (sender.isOp()){
            try {
                // With no arguments at all, args[0] throws an ArrayIndexOutOfBoundsException, a
                // subclass of IndexOutOfBoundsException, so it ends in the catch below that opens
                // the quest chooser.
                switch (args[0]){
                    case"add":{
                        switch (args[1]){
                            case"obtain":
                            case"goto":
                            case"kill": {
                                // For "add kill Dragon", args[1] is the stage type and args[2] the
                                // quest name, giving addStage("Dragon", "kill", player); the
                                // sender is cast to Player because the stage data is taken from
                                // the player's hand or position.
                                return addStage(args[2], args[1], (Player) sender);
                            }
                            // Any second word other than obtain, goto or kill is taken as a quest
                            // name, and that quest's stages are listed.
                            default: {
                                return getStages(args[1], sender);
                            }
                        }
                    }
                    case"remove": {
                        // The order is "remove <number> <quest>", e.g. "remove 2 Dragon" deletes
                        // stage 2 of Dragon; args[1] must parse as an int.
                        return removeStage(args[2], Integer.parseInt(args[1]));
                    }
                    case"list": {
                        // "list <quest>" gives the same listing as an "add" with an unknown second
                        // word.
                        return getStages(args[1], sender);
                    }
                    default:
                        // An unknown first word returns false, which makes Bukkit show the
                        // command's usage text.
                        return false;
                }
            }catch (IndexOutOfBoundsException e){
                ((Player) sender).openInventory(new ChooseQuestGUI().getInventory());
                return false;
            }
        }else{
            sender.sendMessage(Prefix.wrongPermission());
            return false;
        }
    }

    /**
     * Appends one stage of the given type to the end of the quest's stages. When the quest has no
     * stages section yet, a NullPointerException from requireNonNull sends each branch to its
     * catch, which writes the same data as stage 1 instead. The method returns true for every
     * type.
     */
    public boolean addStage(String questName, String type, Player player){
        String path = questName + ".stages";
        if (type.equals("obtain")){
            try{
                // The top-level keys of the Quests configuration are the quest names, so this
                // checks that the quest exists.
                if (Quests.get().getKeys(false).contains(questName)){
                    // An empty hand reads as AIR, so an obtain stage needs a real item to copy.
                    if (player.getInventory().getItemInMainHand().getType() != Material.AIR){
                        // With stages 1, 2 and 3 present the key set has size 3, so the new stage
                        // is written as number 4; this relies on the numbers having no gaps.
                        Set<String> keys = (Objects.requireNonNull(Quests.get().getConfigurationSection(Paths.Quests.stages(questName)))).getKeys(false);
                        Quests.get().set(Paths.Quests.Stages.type(questName, (keys.size()+1)), type);
                        // The stack size is the amount to obtain, e.g. holding 16 diamonds stores
                        // amount 16 and item "DIAMOND".
                        Quests.get().set(Paths.Quests.Stages.Obtain.amount(questName, keys.size() + 1), player.getInventory().getItemInMainHand().getAmount());
                        // String.valueOf on the Material gives its enum name, which is what is
                        // stored as the item.
                        Quests.get().set(Paths.Quests.Stages.Obtain.item(questName, keys.size() + 1), String.valueOf(player.getInventory().getItemInMainHand().getType()));
                        Quests.save();
                        player.sendMessage(Prefix.prefix("Added a stage to " + questName));
                    }else{
                        player.sendMessage(Prefix.error("Please hold a item."));
                    }
                }else{
                    player.sendMessage(Prefix.error(questName + " is not a known quest."));
                }

            }catch (NullPointerException e){
                // the quest has no stages section yet, so this becomes the first stage
                Quests.get().set(Paths.Quests.Stages.type(questName, 1), type);
                Quests.get().set(Paths.Quests.Stages.Obtain.amount(questName, 1), player.getInventory().getItemInMainHand().getAmount());
                Quests.get().set(Paths.Quests.Stages.Obtain.item(questName, 1), String.valueOf(player.getInventory().getItemInMainHand().getType()));
                Quests.save();
                player.sendMessage(Prefix.prefix("Added a stage to " + questName));
            }
            return true;
        }else if(type.equals("goto")){
            try{
                if (Quests.get().getKeys(false).contains(questName)){
                    // The goto stage stores the player's block coordinates, the integer block
                    // position, not the exact position.
                    Set<String> keys = Objects.requireNonNull(Quests.get().getConfigurationSection(path)).getKeys(false);
                    Quests.get().set(Paths.Quests.Stages.type(questName, (keys.size()+1)), type);
                    Quests.get().set(Paths.Quests.Stages.Goto.x(questName, (keys.size()+1)), player.getLocation().getBlockX());
                    Quests.get().set(Paths.Quests.Stages.Goto.y(questName, (keys.size()+1)), player.getLocation().getBlockY());
                    Quests.get().set(Paths.Quests.Stages.Goto.z(questName, (keys.size()+1)), player.getLocation().getBlockZ());
                    Quests.save();
                }else{
                    player.sendMessage(Prefix.error(questName + " is not a known quest."));
                }
            }catch (NullPointerException e){
                Quests.get().set(Paths.Quests.Stages.type(questName, 1), type);
                Quests.get().set(Paths.Quests.Stages.Goto.x(questName, 1), player.getLocation().getBlockX());
                Quests.get().set(Paths.Quests.Stages.Goto.y(questName, 1), player.getLocation().getBlockY());
                Quests.get().set(Paths.Quests.Stages.Goto.z(questName, 1), player.getLocation().getBlockZ());
                Quests.save();
            }
        }
        if (type.equals("kill")){
            try{
                if (Quests.get().getKeys(false).contains(questName)){
                    // Only a held spawn egg whose entity name is in the list passes, e.g.
                    // ZOMBIE_SPAWN_EGG becomes ZOMBIE; any other item gets the spawn egg error.
                    if (spawnEggs.contains(player.getInventory().getItemInMainHand().getType().toString().replace("_SPAWN_EGG", ""))){
                        Set<String> keys = Objects.requireNonNull(Quests.get().getConfigurationSection(Paths.Quests.stages(questName))).getKeys(false);
                        Quests.get().set(Paths.Quests.Stages.type(questName, (keys.size()+1)), type);
                        // As with obtain, the stack size sets the count, e.g. 5 zombie spawn eggs
                        // make a stage to kill 5 ZOMBIE.
                        Quests.get().set(Paths.Quests.Stages.Kill.amount(questName, keys.size() + 1), player.getInventory().getItemInMainHand().getAmount());
                        Quests.get().set(Paths.Quests.Stages.Kill.mob(questName, keys.size() + 1), String.valueOf(player.getInventory().getItemInMainHand().getType()).replace("_SPAWN_EGG", ""));
                        Quests.save();
                        player.sendMessage(Prefix.prefix("Added a stage to " + questName));
                    }else{
                        player.sendMessage(Prefix.error("Please hold a spawn egg."));
                    }
                }else{
                    player.sendMessage(Prefix.error(questName + " is not a known quest."));
                }
            }catch (NullPointerException e){
                Quests.get().set(Paths.Quests.Stages.type(questName, 1), type);
                Quests.get().set(Paths.Quests.Stages.Kill.amount(questName, 1), player.getInventory().getItemInMainHand().getAmount());
                Quests.get().set(Paths.Quests.Stages.Kill.mob(questName, 1), String.valueOf(player.getInventory().getItemInMainHand().getType()).replace("_SPAWN_EGG", ""));
                Quests.save();
            }
        }
        return true;
    }

    /**
     * Prints one line per stage key as "<number>: <type>", e.g. "2: goto". getConfigurationSection
     * returns null for a quest with no stages section, and the NullPointerException from calling
     * getKeys on it is reported as an unknown quest. The result is true in both cases.
     */
    public boolean getStages(String questName, CommandSender sender) {

        try {
            Set<String> keys = Quests.get().getConfigurationSection(Paths.Quests.stages(questName) ).getKeys(false);
            sender.sendMessage(Prefix.prefix("The quest " + questName + " contains the following stages:"));
            for (String index: keys) {
                // Each stage key is parsed back to an int because the path helpers take a stage
                // number.
                String type = Quests.get().getString(Paths.Quests.Stages.type(questName, Integer.parseInt(index)));
                sender.sendMessage(index + ": " + type);
            }
        }catch (NullPointerException nullPointerException){
                sender.sendMessage(Prefix.error(questName + " is not a know quest."));
        }
       return true;
    }

    /**
     * Deletes one stage and moves each later stage down by one. With stages 1 to 4 and stage 2
     * removed: stage 2 is deleted, then i=3 copies 3 into 2, and i=4 copies 4 into 3 and deletes
     * 4, leaving stages 1 to 3. When the last stage is removed the loop does not run, and only the
     * delete right below happens.
     */
    public boolean removeStage(String questName, int removedStage){
        // The stage count is read before anything is deleted, and it fixes the highest stage
        // number the loop moves.
        Set<String> stages = Quests.get().getConfigurationSection(Paths.Quests.stages(questName)).getKeys(false);
        Quests.get().set(Paths.Quests.stages(questName) + "." + removedStage, null);
        // shift every following stage down by one
        for (int i = removedStage+1; i <= stages.size(); i++) {
            // The stage below is cleared first, so no key of its old type stays beside the keys
            // moved into it.
            Quests.get().set(Paths.Quests.index(questName, i - 1), null);
            // All keys of stage i, nested ones included, are collected only to be printed to the
            // console at the end of the iteration.
            Set<String> currentStage = Quests.get().getConfigurationSection(Paths.Quests.stages(questName)+ "." + i).getKeys(true);
            // Stage i is only read here, while only stage i-1 is written, so its type stays the
            // same through all three checks and just the branch matching it copies data.
            if (Quests.get().getString(Paths.Quests.Stages.type(questName, i)).equals("obtain")) {
                String item = Quests.get().getString(Paths.Quests.Stages.Obtain.item(questName, i));
                int amount = Quests.get().getInt(Paths.Quests.Stages.Obtain.amount(questName, i));
                Quests.get().set(Paths.Quests.Stages.type(questName, i - 1), "obtain");
                Quests.get().set(Paths.Quests.Stages.Obtain.item(questName, i - 1), item);
                Quests.get().set(Paths.Quests.Stages.Obtain.amount(questName, i - 1), amount);
            }
            if (Quests.get().getString(Paths.Quests.Stages.type(questName, i)).equals("goto")){
                int x = Quests.get().getInt(Paths.Quests.Stages.Goto.x(questName, i));
                int y = Quests.get().getInt(Paths.Quests.Stages.Goto.y(questName, i));
                int z = Quests.get().getInt(Paths.Quests.Stages.Goto.z(questName, i));
                Quests.get().set(Paths.Quests.Stages.type(questName, i - 1), "goto");
                Quests.get().set(Paths.Quests.Stages.Goto.x(questName, i - 1), x);
                Quests.get().set(Paths.Quests.Stages.Goto.y(questName, i - 1), y);
                Quests.get().set(Paths.Quests.Stages.Goto.z(questName, i - 1), z);
            }
            if (Quests.get().getString(Paths.Quests.Stages.type(questName, i)).equals("kill")) {
                String mob = Quests.get().getString(Paths.Quests.Stages.Kill.mob(questName, i));
                int amount = Quests.get().getInt(Paths.Quests.Stages.Kill.amount(questName, i));
                Quests.get().set(Paths.Quests.Stages.type(questName, i - 1), "kill");
                Quests.get().set(Paths.Quests.Stages.Kill.mob(questName, i - 1), mob);
                Quests.get().set(Paths.Quests.Stages.Kill.amount(questName, i - 1), amount);
            }
            // On the last iteration the top stage has already been copied one place down, so its
            // old entry is deleted to avoid a duplicate.
            if (i == stages.size()){
                Quests.get().set(Paths.Quests.stages(questName) + "." + i, null);
            }

            System.out.println(currentStage);
        }
        // One save after all the shifts writes the whole renumbered list at once.
        Quests.save();
        return true;
    }

    /**
     * Swaps the contents of two stages of a quest. Both stages are read into maps of strings
     * before either is deleted, because deleting first would lose the data to be moved. If either
     * stage section is missing, requireNonNull throws before any set call, so the configuration is
     * left as it was.
     */
    public void switchStage(String quest, int firstStage, int secondStage){
        HashMap <String, String> firstStageInfo = new HashMap<>();
        HashMap <String, String> secondStageInfo = new HashMap<>();
        try {
        for(String key: Objects.requireNonNull(Quests.get().getConfigurationSection(quest + ".stages." + firstStage)).getKeys(false)) {
                // Only direct keys are copied, and each value is turned into a string with
                // String.valueOf.
                firstStageInfo.put(key, String.valueOf(Quests.get().get(quest + ".stages." + firstStage + "." + key)));
            }
        System.out.println(firstStageInfo);
        for(String key: Objects.requireNonNull(Quests.get().getConfigurationSection(quest + ".stages." + secondStage)).getKeys(false)) {
                secondStageInfo.put(key, String.valueOf(Quests.get().get(quest + ".stages." + secondStage + "." + key)));

            }
            // Both stage entries are cleared before the swapped values are written, so no key of
            // the old stage type stays beside the new ones.
            Quests.get().set(quest + ".stages." + secondStage, null);
            Quests.get().set(quest + ".stages." + firstStage, null);
            for (String key: firstStageInfo.keySet()) {
                try {
                    // Values that parse as ints are written back as ints, so amounts and
                    // coordinates keep their numeric type, e.g. "16" is stored as 16 while
                    // "DIAMOND" stays a string.
                    Quests.get().set(quest + ".stages." + secondStage + "." + key, Integer.parseInt(firstStageInfo.get(key)));
                }catch (NumberFormatException nfe){
                    Quests.get().set(quest + ".stages." + secondStage + "." + key, firstStageInfo.get(key));
                }
            }
            for (String key: secondStageInfo.keySet()) {
                try{
                    Quests.get().set(quest + ".stages." + firstStage + "." + key, Integer.parseInt(secondStageInfo.get(key)));
                }catch (NumberFormatException nfe){
                    Quests.get().set(quest + ".stages." + firstStage + "." + key, secondStageInfo.get(key));
                }
            }
            // Both maps are printed to the console, the first one after it is read and the second
            // one here.
            System.out.println(secondStageInfo);
            Quests.save();
        }catch (NullPointerException e){
            // one of the stages does not exist, nothing is switched
        }

    }
}
