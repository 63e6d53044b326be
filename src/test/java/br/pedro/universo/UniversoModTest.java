/*
 * Tests the mod end to end by loading it once through fabric.mod.json and then driving a fresh
 * MinecraftServer tick by tick, with players joined straight into the player list the mod reads.
 * Each check fixes the mod's private RANDOM by reflection: a seed is searched whose draws, made in
 * the same order and bounds as the mod's, give the wanted player, rare roll and event. Ticks then
 * run to the 1800th (20 per second, so 90 s), and the players' chat, action bar, inventory,
 * effects, fire, death and position, plus the world's entities, blocks and weather, are compared
 * with what each event should leave.
 */
package br.pedro.universo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1538;
import net.minecraft.class_1541;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** The mod's jobs, run through the handler that onInitialize() registers, as the stand-in server loads it. */
class UniversoModTest {
    /**
     * Captured once for all tests, because each loadMods() call registers another tick listener
     * and the count of exactly one is asserted below.
     */
    private static String startOutput;
    private MinecraftServer server;

    @BeforeAll
    static void loadMod() throws Exception {
        // System.out is swapped for an autoflushing buffer so the startup line printed by
        // onInitialize() can be checked later.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            MinecraftServer.loadMods();
        } finally {
            System.setOut(out);
        }
        startOutput = printed.toString(StandardCharsets.UTF_8);
    }

    /** The mod keeps its count and rain timer in static fields: an empty server resets them, as it does in play. */
    @BeforeEach
    void resetWithEmptyServer() {
        server = new MinecraftServer();
        ticks(1200);
    }

    private void ticks(int n) {
        // Each call runs every registered listener once; 20 calls are one second of play.
        for (int i = 0; i < n; i++) server.tick();
    }

    private class_3222 join(String name) {
        // A new player starts at (0.5, 64, 0.5), the origin that later position checks measure
        // from.
        class_3222 p = new class_3222(server.world, name);
        server.method_3760().method_14571().add(p);
        return p;
    }

    /** Seeds the mod's RANDOM with the first seed whose draws, made as the mod makes them, pass the check. */
    private static void seedRandom(Predicate<Random> draws) throws Exception {
        // The field is private and static, so it is read with setAccessible and get(null).
        Field field = UniversoMod.class.getDeclaredField("RANDOM");
        field.setAccessible(true);
        // Linear search from seed 0: each candidate gets a fresh Random, so the predicate must
        // make the same nextInt calls as the mod, in the same order and with the same bounds, or
        // the chosen seed will not produce the intended outcome; if no seed passes, the loop never
        // ends.
        long seed = 0;
        while (!draws.test(new Random(seed))) seed++;
        ((Random) field.get(null)).setSeed(seed);
    }

    private static String last(List<String> messages) {
        // Strips each two-character § formatting code so messages compare as plain text; an empty
        // list makes get(-1) throw.
        return messages.get(messages.size() - 1).replaceAll("§.", "");
    }

    @Test
    void loadsAndCountsDownOnTheActionBar() {
        assertTrue(startOutput.contains("[UniversoTaDeSacanagem] O caos foi contratado."));
        // Exactly one listener proves onInitialize() registered its handler once.
        assertEquals(1, ServerTickEvents.END_SERVER_TICK.listeners.size());
        class_3222 steve = join("Steve");
        // After 19 ticks nothing is shown; the first countdown appears on the 20th tick, one
        // second into the 90 s cycle, hence 89s.
        ticks(19);
        assertTrue(steve.actionBar.isEmpty());
        ticks(1);
        assertTrue(last(steve.actionBar).endsWith("Próximo caos em 89s"));
        // 20 + 1779 = 1799 ticks: a message every 20 ticks from tick 20 to 1780 gives 1780 / 20 =
        // 89 messages, the last at 89 s elapsed, so 1s remains.
        ticks(1779);
        assertEquals(89, steve.actionBar.size());
        assertTrue(last(steve.actionBar).endsWith("Próximo caos em 1s"));
        assertTrue(steve.chat.isEmpty());
    }

    @Test
    void chaosEveryNinetySecondsOnOnePlayerAnnouncedToAll() throws Exception {
        class_3222 steve = join("Steve");
        class_3222 alex = join("Alex");
        // With two players, nextInt(2) == 1 picks the second one joined (Alex); nextInt(100000) >
        // 1 avoids rolls 0 and 1, which lead to death and the Backrooms; nextInt(50) == 4 is the
        // ten-diamond event.
        seedRandom(r -> r.nextInt(2) == 1 && r.nextInt(100000) > 1 && r.nextInt(50) == 4);
        // Nothing happens at tick 1799; the event fires on tick 1800 exactly.
        ticks(1799);
        assertTrue(alex.chat.isEmpty());
        ticks(1);
        // The announcement reaches every player, while the items go only to the chosen one.
        assertEquals(List.of("§bPIX CÓSMICO: 10 diamantes para Alex!"), steve.chat);
        assertEquals(steve.chat, alex.chat);
        assertEquals(1, alex.inventory.size());
        assertTrue(steve.inventory.isEmpty());
        // Twenty ticks after the event the countdown has restarted from 90 s.
        ticks(20);
        assertTrue(last(steve.actionBar).endsWith("Próximo caos em 89s"));
    }

    /**
     * Columns: event index, kind of mark, enum constant or entity class name, then the count,
     * duration, number of mobs or fire ticks, and the amplifier; empty cells become null.
     */
    @ParameterizedTest(name = "event {0}: {1} {2}")
    @CsvSource({
        "0, mob, class_1428, 1,", "1, effect, field_5902, 120, 0", "2, effect, field_5904, 500, 2", "3, tnt, , ,",
        "4, item, field_8477, 10,", "5, item, field_8583, 64,", "6, item, field_22020, 64,", "7, mob, class_1452, 3,",
        "8, mob, class_1472, 1,", "9, mob, class_1642, 1,", "10, mob, class_1548, 1,", "11, bolt, , ,", "12, rain, , ,",
        "13, effect, field_5913, 600, 3", "14, effect, field_5906, 600, 0", "15, effect, field_5919, 160, 0",
        "16, effect, field_5925, 900, 0", "17, effect, field_5899, 160, 0", "18, effect, field_5924, 240, 1",
        "19, effect, field_5907, 500, 1", "20, effect, field_5903, 360, 1", "21, item, field_8229, 16,",
        "22, item, field_8281, 16,", "23, effect, field_5911, 500, 1", "24, effect, field_5918, 900, 0",
        "25, effect, field_5905, 300, 0", "26, effect, field_5917, 400, 2", "27, effect, field_5922, 60, 3",
        "28, teleport, , ,", "29, effect, field_5901, 300, 1", "30, item, field_8695, 16,", "31, item, field_8687, 8,",
        "32, item, field_8176, 16,", "33, item, field_8107, 32,", "34, mob, class_1463, 1,", "35, mob, class_1493, 1,",
        "36, mob, class_1451, 1,", "37, mob, class_1613, 1,", "38, mob, class_1628, 1,", "39, mob, class_1621, 1,",
        "40, effect, field_5917, 600, 2", "41, effect, field_5916, 240, 0", "42, effect, field_5910, 400, 1",
        "43, effect, field_5923, 900, 0", "44, effect, field_5900, 600, 1", "45, fire, , 100,",
        "46, item, field_8543, 16,", "47, item, field_8634, 2,", "48, effect, field_38092, 200, 0",
        "49, effect, field_5926, 900, 2",
    })
    void eachCommonEventAnnouncesAndLeavesItsMark(int event, String mark, String name, Integer a, Integer b) throws Exception {
        class_3222 steve = join("Steve");
        // With a single player nextInt(1) is always 0, but the call is still made so the following
        // draws line up with the mod's.
        seedRandom(r -> r.nextInt(1) == 0 && r.nextInt(100000) > 1 && r.nextInt(50) == event);
        ticks(1800);
        assertEquals(1, steve.chat.size());
        assertFalse(steve.chat.get(0).contains("Nada aconteceu"));

        List<class_1799> items = steve.inventory;
        // Item events add exactly one stack, of item a with count a.
        assertEquals(mark.equals("item") ? 1 : 0, items.size());
        if (mark.equals("item")) assertEquals(List.of(class_1802.valueOf(name), a), List.of(items.get(0).item, items.get(0).count));

        List<class_1293> effects = steve.effects;
        // Effect events add exactly one effect with duration a and amplifier b.
        assertEquals(mark.equals("effect") ? 1 : 0, effects.size());
        if (mark.equals("effect")) {
            assertEquals(List.of(class_1294.valueOf(name), a, b), List.of(effects.get(0).effect, effects.get(0).duration, effects.get(0).amplifier));
        }

        List<class_1297> spawned = server.world.entities;
        // Expected entities: a of them for mob events, one for TNT or lightning, none otherwise.
        assertEquals(mark.equals("mob") ? a : mark.equals("tnt") || mark.equals("bolt") ? 1 : 0, spawned.size());
        for (class_1297 e : spawned) {
            double dx = e.method_23317() - steve.method_23317(), dz = e.method_23321() - steve.method_23321();
            // Horizontal distance is the larger of the x and z offsets, so a mob at (+3, +1)
            // counts as 3 away.
            double away = Math.max(Math.abs(dx), Math.abs(dz));
            switch (mark) {
                case "mob" -> {
                    assertEquals(name, e.getClass().getSimpleName());
                    // Mobs land 1 to 5 blocks from the player, at the player's height of 64.
                    assertTrue(away >= 1 && away <= 5);
                    assertEquals(64, e.method_23318());
                }
                case "tnt" -> {
                    // TNT is primed with a 50-tick fuse, 1 to 3 blocks away, at y 72, which is 8
                    // above the player.
                    assertEquals(50, ((class_1541) e).fuse);
                    assertTrue(away >= 1 && away <= 3);
                    assertEquals(72, e.method_23318());
                }
                default -> {
                    assertTrue(e instanceof class_1538);
                    // Lightning is the only other entity and strikes at exactly (+2, 64, +2) from
                    // the player.
                    assertEquals(List.of(2.0, 64.0, 2.0), List.of(dx, e.method_23318(), dz));
                }
            }
        }

        assertEquals(mark.equals("rain"), server.world.raining);
        assertEquals(mark.equals("fire") ? a : 0, steve.fireTicks);
        // The player started at x and z 0.5; only the teleport event moves them, and then by at
        // most 20 on each axis with y kept at 64.
        double movedX = Math.abs(steve.method_23317() - 0.5), movedZ = Math.abs(steve.method_23321() - 0.5);
        assertEquals(mark.equals("teleport"), movedX + movedZ > 0);
        assertTrue(movedX <= 20 && movedZ <= 20 && steve.method_23318() == 64);
        // No common event kills.
        assertFalse(steve.dead);
    }

    @Test
    void rainClearsAfterSixtySeconds() throws Exception {
        class_3222 steve = join("Steve");
        // Event 12 starts the rain.
        seedRandom(r -> r.nextInt(1) == 0 && r.nextInt(100000) > 1 && r.nextInt(50) == 12);
        ticks(1800);
        assertTrue(server.world.raining);
        // 1200 ticks, that is 60 s of rain.
        assertEquals(1200, server.world.rainTicks);
        // Still raining at 1199 ticks; the clearing and its chat message, which follows the
        // announcement, come on tick 1200.
        ticks(1199);
        assertTrue(server.world.raining);
        ticks(1);
        assertFalse(server.world.raining);
        assertEquals("§eO cronômetro da chuva acabou. O universo limpou o céu.", steve.chat.get(1));
    }

    /** Steve, carrying a diamond and standing at (x, 64, z), draws the given rare roll at event time. */
    private class_3222 rareRoll(int roll, double x, double z) throws Exception {
        class_3222 steve = join("Steve");
        steve.method_5859(x, 64, z);
        // The diamond lets the checks see whether the rare event clears the inventory.
        steve.inventory.add(new class_1799(class_1802.field_8477, 1));
        // The 100000 roll chooses the rare event: 0 is death, 1 is the Backrooms.
        seedRandom(r -> r.nextInt(1) == 0 && r.nextInt(100000) == roll);
        ticks(1800);
        return steve;
    }

    @Test
    void rareDeathClearsTheInventoryAndKills() throws Exception {
        class_3222 steve = rareRoll(0, 0.5, 0.5);
        assertTrue(steve.dead);
        assertTrue(steve.inventory.isEmpty());
        assertEquals(List.of("§4O UNIVERSO APAGOU Steve. Inventário limpo. Boa noite."), steve.chat);
    }

    private class_2246 block(int x, int y, int z) {
        // Positions the mod never set come back as null from the block map.
        return server.world.blocks.get(new class_2338(x, y, z));
    }

    /** Each wall between two neighbouring cells, both cells' sides, has one doorway, at the same place on both. */
    private void assertDoorwaysMatch(int wallX, int wallZ, boolean alongZ) {
        // Walks 9 blocks along a wall at y 66, two above the floor, comparing each block with its
        // neighbour one step across; walls are two blocks thick, one per cell, and exactly one
        // position must be open on both.
        int doors = 0;
        for (int i = 0; i < 9; i++) {
            int x = alongZ ? wallX : wallX + i, z = alongZ ? wallZ + i : wallZ;
            class_2246 side = block(x, 66, z), otherSide = alongZ ? block(x + 1, 66, z) : block(x, 66, z + 1);
            assertEquals(side, otherSide);
            if (side == class_2246.field_10124) doors++;
        }
        assertEquals(1, doors);
    }

    @Test
    void backroomsBuildRoomsAroundAndKeepThePlayer() throws Exception {
        class_3222 steve = rareRoll(1, 0.5, 0.5);
        assertTrue(steve.inventory.isEmpty());
        assertTrue(steve.chat.get(0).contains("BACKROOMS INFINITAS!"));
        // Cell 13 spans 13 * 9 = 117 to 125, so its centre is 121.5, one block above the floor at
        // 64.
        assertEquals(List.of(121.5, 65.0, 121.5), List.of(steve.method_23317(), steve.method_23318(), steve.method_23321()));

        // The player stands in cell (13, 13), x and z 117..125: 5x5 cells of 9x9x6 blocks around it, floor at y 64.
        assertEquals(25 * 9 * 9 * 6, server.world.blocks.size());
        // Two cells either side of cell 13 run from 117 - 18 = 99 to 125 + 18 = 143, the corners
        // of the 5x5 grid.
        assertEquals(class_2246.field_10542, block(99, 64, 99));
        assertEquals(class_2246.field_10542, block(143, 64, 143));
        assertEquals(class_2246.field_10124, block(121, 66, 121));
        // The top layer at y 69 (64 plus 5) is ceiling or ceiling light.
        assertTrue(List.of(class_2246.field_10467, class_2246.field_10174).contains(block(121, 69, 121)));
        assertEquals(class_2246.field_10542, block(117, 66, 117));
        // The wall between cells 13 and 14 on x lies at x 125 and 126, over z 117 to 125; the next
        // call checks the wall on z.
        assertDoorwaysMatch(125, 117, true);
        assertDoorwaysMatch(117, 125, false);

        // Moving to x 133.5 enters cell 14 (133 / 9 rounds down to 14), so the grid shifts one
        // column and 5 new cells of 486 blocks are added, 30 in all.
        steve.method_5859(133.5, 65, 124.5);
        ticks(1);
        assertEquals(30 * 9 * 9 * 6, server.world.blocks.size());
        // The new column starts at cell 16 (x 144), whose wall meets cell 15's at x 143.
        assertDoorwaysMatch(143, 117, true);

        // In the Backrooms each event draws nextInt(100) and any non-zero result does nothing.
        seedRandom(r -> r.nextInt(1) == 0 && r.nextInt(100) != 0);
        // 1 + 1799 = 1800 ticks since the Backrooms began, which is the next event time.
        ticks(1799);
        assertEquals("As Backrooms continuam... nenhuma saída, nenhum evento.", last(steve.actionBar));
        assertEquals(1, steve.chat.size());
        assertTrue(steve.effects.isEmpty() && steve.inventory.isEmpty() && server.world.entities.isEmpty());
        assertFalse(steve.dead);

        // A draw of 0 on the next event kills the player.
        seedRandom(r -> r.nextInt(1) == 0 && r.nextInt(100) == 0);
        ticks(1800);
        assertTrue(steve.dead);
        assertTrue(last(steve.chat).startsWith("AS BACKROOMS COBRARAM SUA DÍVIDA. Steve"));

        // Death ends the Backrooms: no rooms are carved around the respawn point.
        steve.method_5859(0.5, 64, 0.5);
        // One tick after moving back to the origin, the block count is still 30 cells.
        ticks(1);
        assertEquals(30 * 9 * 9 * 6, server.world.blocks.size());
    }

    @Test
    void backroomsPutThePlayerInsideARoomWhereverTheyStood() throws Exception {
        class_3222 steve = rareRoll(1, 2.5, 2.5);
        // Wherever the player stood before, their feet block and the block above are left open.
        class_2338 feet = steve.method_24515();
        assertEquals(class_2246.field_10124, block(feet.method_10263(), 65, feet.method_10260()));
        assertEquals(class_2246.field_10124, block(feet.method_10263(), 66, feet.method_10260()));
    }

    @Test
    void emptyServerRestartsTheCount() {
        class_3222 steve = join("Steve");
        // 100 ticks show 5 countdowns, at ticks 20 to 100.
        ticks(100);
        server.method_3760().method_14571().clear();
        // With no players online for 1800 ticks, neither countdowns nor chaos happen.
        ticks(1800);
        assertEquals(5, steve.actionBar.size());
        server.method_3760().method_14571().add(steve);
        ticks(20);
        // The countdown restarts from 90 s rather than continuing from where it stopped, and no
        // event has fired.
        assertEquals(6, steve.actionBar.size());
        assertTrue(last(steve.actionBar).endsWith("Próximo caos em 89s"));
        assertTrue(steve.chat.isEmpty());
    }
}
