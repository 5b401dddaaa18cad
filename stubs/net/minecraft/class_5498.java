// Stand-in for the game's camera perspectives (Minecraft is not served): first person, third
// person from behind, third person from the front, in the order F5 cycles them.
package net.minecraft;

public enum class_5498 {
    field_26664,
    field_26665,
    field_26666;

    @Override
    public String toString() {
        return new String[] {"first person", "third person from behind", "third person from the front"}[ordinal()];
    }

    public class_5498 method_31036() {
        return values()[(ordinal() + 1) % values().length];
    }
}
