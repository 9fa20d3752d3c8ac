/*
 * Builds the dot-separated key strings used to read and write configuration values: per-player
 * entries under "players.<name>", two top-level setting keys, and quest stage entries under
 * "<quest>.stages.<index>". Every stage field key is built through index, and index is built
 * through stages, so changing the stage layout in those two methods moves every stage key at once.
 */
package questing.questing.FileHandling;

import org.bukkit.entity.Player;

public class Paths {
    public static class Players{
       public static String useWand(Player p){
           // Keys are built from getName, so the same player reaches the same entries only while
           // the name stays the same.
           return "players."+p.getName()+".use_wand";
       }
       public static String finished(Player p, String questName){
           return "players."+p.getName()+"."+questName+".finished";
       }
       public static String stage(Player p, String questName){
           return "players."+p.getName()+"."+questName+".stage";
       }
       public static String currentMode(Player p){
           return "players."+p.getName()+".wand_current";
       }
       /**
        * Parameter order here is quest then player, the reverse of finished and stage; for
        * example, quest "mine" and player "Alex" give "players.Alex.mine.mobs_killed".
        */
       public static String correctMobsKilled(String questName, Player p){
           return "players."+p.getName()+"."+questName+".mobs_killed";
       }
    }
    public static class Settings{
       public static String wandMultiplier() { return "wand_multiplier"; }
       public static String damageMultiplier() { return "damage_multiplier"; }
    }
    public static class Quests{
        public static class Stages{
            public static class Obtain{
                /**
                 * Example: amount("mine", 2) gives "mine.stages.2.amount"; Kill.amount builds the
                 * identical key, so obtain and kill stages at the same index use the same amount
                 * field.
                 */
                public static  String amount(String questName, int index){
                    return index(questName, index) + ".amount";
                }
                public static String item(String questName, int index){
                    return index(questName, index) + ".item";
                }
            }

            public static class Kill {
                public static String  mob(String questName, int index){
                    return index(questName, index) + ".mob";
                }
                public static String amount(String questName, int index){
                    return index(questName, index) + ".amount";
                }
            }
            public static class Goto {
                public static String x(String questName, int index){
                    return index(questName, index) + ".x";
                }
                public static String y(String questName, int index){
                    return index(questName, index) + ".y";

                }
                public static String z(String questName, int index){
                    return index(questName, index) + ".z";
                }
            }
            /**
             * The stage kind sits beside its fields at the same index, e.g. "mine.stages.0.type".
             */
            public static String type(String questName, int index){
                return index(questName, index) + ".type";
            }
        }
        public static String stages(String questName){
            return questName + ".stages";
        }
        /**
         * The index is appended as decimal text, so index 0 of quest "mine" is "mine.stages.0"; a
         * dot inside questName adds further key segments.
         */
        public static String index(String questName, int index){
            return stages(questName) + "." + index;
        }
    }

}
