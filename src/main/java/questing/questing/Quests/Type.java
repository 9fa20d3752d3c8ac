package questing.questing.Quests;

//quest type
public enum Type {
    KILL,
    OBTAIN,
    GOTO;
}
