/*
 * Pairs one objective with optional lore text; save delegates to the objective, and Quest.save
 * calls it once per stage.
 */
package questing.questing.Quests;

public class Stage {

    private Objective objective;
    private String stageLore;

    public Stage(Objective objective) {
        this.objective = objective;
    }

    /**
     * Returns this same instance.
     */
    public Stage getStage() {
        return this;
    }

    public Objective getObjective() {
        return objective;
    }

    public void save() {
        objective.save();
    }

    public void setStageLore(String stageLore) {
        this.stageLore = stageLore;
    }

    public String getStageLore() {
        return stageLore;
    }
}
