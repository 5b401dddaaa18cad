// Stand-in for the game's chest screen (Minecraft is not served).
package net.minecraft;

public class class_476 extends class_465<class_1707> {
    public class_476(class_1707 handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    /** Stand-in only: the player clicks the slot with this id. */
    public void click(int slotId) {
        method_2383(method_17577().field_7761.get(slotId), slotId, 0, class_1713.field_7790);
    }
}
