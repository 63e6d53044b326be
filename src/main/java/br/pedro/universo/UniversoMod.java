/*
 * Runs a timed chaos event on a Minecraft server through the Fabric end-of-tick hook. Each tick,
 * `tick` does four things in order. It counts down a pending weather reset. It extends rooms
 * around players in the Backrooms set. It shows a per-second countdown. Every 1800 ticks it picks
 * one online player for an event. Rare rolls wipe the player or move them into a grid of generated
 * rooms. Otherwise `runCommonEvent` applies one of 50 effects, item gifts or nearby spawns. All
 * state is held in static fields, so every counter is shared across every level and player.
 */
package br.pedro.universo;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1428;
import net.minecraft.class_1451;
import net.minecraft.class_1452;
import net.minecraft.class_1463;
import net.minecraft.class_1472;
import net.minecraft.class_1493;
import net.minecraft.class_1538;
import net.minecraft.class_1541;
import net.minecraft.class_1548;
import net.minecraft.class_1613;
import net.minecraft.class_1621;
import net.minecraft.class_1628;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.server.MinecraftServer;

public class UniversoMod implements ModInitializer {
    /**
     * One shared generator drives player choice, event rolls, spawn offsets and yaw, so results
     * are not reproducible between runs.
     */
    private static final Random RANDOM = new Random();
    /**
     * 20 × 90 = 1800 ticks; at the server's 20 ticks per second that is the 90 seconds the
     * countdown text shows.
     */
    private static final int EVENT_INTERVAL_TICKS = 20 * 90; // 1 minuto e meio entre eventos globais
    /**
     * Width in blocks of one square room; `generateCell` uses offsets 0 to 8, with walls at 0 and
     * 8, leaving a 7×7 interior.
     */
    private static final int BACKROOMS_CELL = 9;
    /**
     * Layer offset of the ceiling; floor is layer 0 and layers 1 to 4 form the walkable height.
     */
    private static final int BACKROOMS_HEIGHT = 5;

    /**
     * Ticks since the last event; reset to 0 after each event and whenever the server is empty, so
     * the 90 seconds restarts on the next join.
     */
    private static int ticks = 0;
    /**
     * Last seconds value sent, so each countdown number is pushed to players only once; -1 means
     * none sent yet.
     */
    private static int lastCountdownShown = -1;
    /**
     * Ticks until the weather set by event 12 is replaced; 0 means no reset is pending.
     */
    private static int weatherClearTicks = 0;
    /**
     * Level whose weather event 12 changed; a later event 12 overwrites it and restarts the timer,
     * so only the most recent level is reset.
     */
    private static class_3218 rainyLevel = null;

    /**
     * UUIDs of players placed in the Backrooms; while present they skip normal events and get
     * rooms built around them every tick.
     */
    private static final Set<UUID> IN_BACKROOMS = new HashSet<>();
    /**
     * Keys of rooms already built, in the form level-identity:cx:cz; entries are only added, so a
     * present key makes `generateCell` return at once.
     */
    private static final Set<String> GENERATED_CELLS = new HashSet<>();

    @Override
    public void onInitialize() {
        // `tick` runs after every server tick; all timing below counts these calls.
        ServerTickEvents.END_SERVER_TICK.register(UniversoMod::tick);
        System.out.println("[UniversoTaDeSacanagem] O caos foi contratado. Intervalo: 90 segundos; 50 eventos comuns; morte e Backrooms: 0,001% cada.");
    }

    private static void tick(MinecraftServer server) {
        // The decrement only happens while the counter is positive, so the reset fires once, on
        // the tick it reaches 0. This runs before the empty-server check, so the timer keeps
        // counting with nobody online.
        if (weatherClearTicks > 0 && --weatherClearTicks == 0 && rainyLevel != null) {
            rainyLevel.method_27910(12000, 0, false, false);
            broadcast(server, "§eO cronômetro da chuva acabou. O universo limpou o céu.");
            rainyLevel = null;
        }

        // Everything after this needs at least one online player; with none, the countdown state
        // is cleared and the tick ends.
        List<class_3222> players = server.method_3760().method_14571();
        if (players.isEmpty()) {
            ticks = 0;
            lastCountdownShown = -1;
            return;
        }

        // Quem está nas Backrooms tem as salas geradas continuamente ao redor.
        for (class_3222 p : players) {
            // Runs on every tick, not only on event ticks, so walking players find rooms ready
            // ahead of them. The 25 cell calls per player are cheap once built, because
            // `generateCell` skips known keys.
            if (IN_BACKROOMS.contains(p.method_5667())) ensureInfiniteBackrooms(p.method_51469(), p.method_24515());
        }

        ticks++;
        if (ticks < EVENT_INTERVAL_TICKS) {
            // Sends once a second. At ticks = 20 the value is (1800 − 20) / 20 = 89; at ticks =
            // 1780 it is 1. Zero is never shown because ticks = 1800 falls through to the event.
            if (ticks % 20 == 0) {
                int secondsLeft = (EVENT_INTERVAL_TICKS - ticks) / 20;
                if (secondsLeft != lastCountdownShown) {
                    lastCountdownShown = secondsLeft;
                    for (class_3222 p : players) {
                        p.method_7353(class_2561.method_43470("§e§lO UNIVERSO TÁ DE SACANAGEM §7| §fPróximo caos em §c" + secondsLeft + "s"), true);
                    }
                }
            }
            // Returning here means the event code below runs only on the tick the counter reaches
            // the interval.
            return;
        }

        ticks = 0;
        lastCountdownShown = -1;
        // The target is drawn uniformly among online players, so with four players each has a 1 in
        // 4 chance per event.
        class_3222 p = players.get(RANDOM.nextInt(players.size()));
        class_3218 level = p.method_51469();

        // Players in the Backrooms bypass the normal rolls: a 1 in 100 chance per event cycle runs
        // the same calls as the rare wipe and removes them from the set; otherwise they only get a
        // status message.
        if (IN_BACKROOMS.contains(p.method_5667())) {
            if (RANDOM.nextInt(100) == 0) {
                p.method_31548().method_5448();
                p.method_5768(level);
                IN_BACKROOMS.remove(p.method_5667());
                broadcast(server, "§4AS BACKROOMS COBRARAM SUA DÍVIDA. §f" + p.method_5477().getString() + " foi apagado do inventário e da existência.");
            } else {
                p.method_7353(class_2561.method_43470("§7As Backrooms continuam... nenhuma saída, nenhum evento."), true);
            }
            return;
        }

        // 100000 outcomes: 0 runs the wipe, 1 sends the player to the Backrooms, and 0.001% each
        // matches the startup message; the other 99998 fall through to a common event.
        int rareRoll = RANDOM.nextInt(100000);
        if (rareRoll == 0) {
            p.method_31548().method_5448();
            p.method_5768(level);
            broadcast(server, "§4O UNIVERSO APAGOU " + p.method_5477().getString() + ". Inventário limpo. Boa noite.");
            return;
        }
        if (rareRoll == 1) {
            enterBackrooms(server, level, p);
            return;
        }

        // `nextInt(50)` yields 0 to 49, one per case below, each with equal chance.
        int event = RANDOM.nextInt(50);
        runCommonEvent(server, level, p, event);
    }

    /**
     * Dispatches one event number to its action and a matching broadcast. Item cases hand a new
     * stack to the player's inventory; effect cases apply a new effect with a duration in ticks
     * (20 × seconds) and the amplifier given as the third argument. Spawn cases create an entity
     * and pass it to `spawnNear`, which skips a null result. The default branch runs only if a
     * caller passes a number outside 0 to 49.
     */
    private static void runCommonEvent(MinecraftServer server, class_3218 level, class_3222 p, int event) {
        switch(event) {
            case 0 -> { class_1428 e = class_1299.field_6132.method_5883(level, class_3730.field_16461); spawnNear(level, p, e); broadcast(server, "§6Uma galinha foi convocada por motivos que ninguém entende."); }
            case 1 -> { p.method_6092(new class_1293(class_1294.field_5902, 20*6, 0)); broadcast(server, "§d" + p.method_5477().getString() + " virou balão por 6 segundos."); }
            case 2 -> { p.method_6092(new class_1293(class_1294.field_5904, 20*25, 2)); broadcast(server, "§bModo Sonic ativado em " + p.method_5477().getString() + "!"); }
            // The entity is placed 8 blocks above a point 2 to 3 blocks from the player, centred
            // on that block; the broadcast is sent even when creation returns null.
            case 3 -> { class_2338 pos = nearbyPos(p, 2, 3); class_1541 tnt = class_1299.field_6063.method_5883(level, class_3730.field_16461); if (tnt != null) { tnt.method_5814(pos.method_10263()+0.5, pos.method_10264()+8.0, pos.method_10260()+0.5); tnt.method_6967(50); level.method_8649(tnt); } broadcast(server, "§cTNT DELIVERY EXPRESS perto de " + p.method_5477().getString() + "!"); }
            case 4 -> { p.method_31548().method_7398(new class_1799(class_1802.field_8477, 10)); broadcast(server, "§bPIX CÓSMICO: 10 diamantes para " + p.method_5477().getString() + "!"); }
            case 5 -> { p.method_31548().method_7398(new class_1799(class_1802.field_8583, 64)); broadcast(server, "§6A madeireira entregou 64 troncos."); }
            case 6 -> { p.method_31548().method_7398(new class_1799(class_1802.field_22020, 64)); broadcast(server, "§5O banco cósmico liberou 64 barras de netherita!"); }
            case 7 -> { class_1452 e = class_1299.field_6093.method_5883(level, class_3730.field_16461); spawnNear(level,p,e); class_1452 e2 = class_1299.field_6093.method_5883(level, class_3730.field_16461); spawnNear(level,p,e2); class_1452 e3 = class_1299.field_6093.method_5883(level, class_3730.field_16461); spawnNear(level,p,e3); broadcast(server, "§dTrês porcos apareceram. Reunião de emergência."); }
            case 8 -> { class_1472 e = class_1299.field_6115.method_5883(level, class_3730.field_16461); spawnNear(level,p,e); broadcast(server, "§fUma ovelha foi enviada para julgar suas escolhas."); }
            case 9 -> { class_1642 e = class_1299.field_6051.method_5883(level, class_3730.field_16461); spawnNear(level,p,e); broadcast(server, "§2Visita inesperada: um zumbi apareceu."); }
            case 10 -> { class_1548 e = class_1299.field_6046.method_5883(level, class_3730.field_16461); spawnNear(level,p,e); broadcast(server, "§aO universo mandou um abraço verde. Corre."); }
            // Placed at a fixed offset of +2 on X and Z from the player's exact position, not
            // through `nearbyPos`.
            case 11 -> { class_1538 bolt = class_1299.field_6112.method_5883(level, class_3730.field_16461); if (bolt != null) { bolt.method_5814(p.method_23317()+2.0, p.method_23318(), p.method_23321()+2.0); level.method_8649(bolt); } broadcast(server, "§eELETRICIDADE GRÁTIS! Um raio chegou perto de " + p.method_5477().getString() + "."); }
            // Event 12 also arms the reset timer for the same 1200 ticks (60 seconds), and stores
            // the level so `tick` resets the right one.
            case 12 -> { level.method_27910(0, 20*60, true, false); rainyLevel = level; weatherClearTicks = 20*60; broadcast(server, "§9CHUVA ALEATÓRIA! O céu volta ao limpo em 60 segundos."); }
            case 13 -> { p.method_6092(new class_1293(class_1294.field_5913, 20*30, 3)); broadcast(server, "§aPernas de mola por 30 segundos!"); }
            case 14 -> { p.method_6092(new class_1293(class_1294.field_5906, 20*30, 0)); broadcast(server, "§fA gravidade pediu um intervalo."); }
            case 15 -> { p.method_6092(new class_1293(class_1294.field_5919, 20*8, 0)); broadcast(server, "§8Apagaram as luzes por 8 segundos."); }
            case 16 -> { p.method_6092(new class_1293(class_1294.field_5925, 20*45, 0)); broadcast(server, "§bVisão noturna gratuita. De nada."); }
            case 17 -> { p.method_6092(new class_1293(class_1294.field_5899, 20*8, 0)); broadcast(server, "§2O universo serviu um suco suspeito."); }
            case 18 -> { p.method_6092(new class_1293(class_1294.field_5924, 20*12, 1)); broadcast(server, "§dPlano de saúde cósmico ativado."); }
            case 19 -> { p.method_6092(new class_1293(class_1294.field_5907, 20*25, 1)); broadcast(server, "§7Modo tanque ativado por 25 segundos."); }
            case 20 -> { p.method_6092(new class_1293(class_1294.field_5903, 20*18, 1)); broadcast(server, "§6Bateu aquela fome inexplicável."); }
            case 21 -> { p.method_31548().method_7398(new class_1799(class_1802.field_8229, 16)); broadcast(server, "§6O universo deixou 16 pães. Carboidrato interdimensional."); }
            case 22 -> { p.method_31548().method_7398(new class_1799(class_1802.field_8281, 16)); broadcast(server, "§516 obsidianas apareceram no inventário. Não pergunta."); }
            case 23 -> { p.method_6092(new class_1293(class_1294.field_5911, 20*25, 1)); broadcast(server, "§7Braços de macarrão por 25 segundos."); }
            case 24 -> { p.method_6092(new class_1293(class_1294.field_5918, 20*45, 0)); broadcast(server, "§cSeguro contra churrasco ativado."); }
            case 25 -> { p.method_6092(new class_1293(class_1294.field_5905, 20*15, 0)); broadcast(server, "§f" + p.method_5477().getString() + " ficou invisível. Suspeito."); }
            case 26 -> { p.method_6092(new class_1293(class_1294.field_5917, 20*20, 2)); broadcast(server, "§ePicareta imaginária turbo ativada."); }
            case 27 -> { p.method_6092(new class_1293(class_1294.field_5922, 20*3, 3)); broadcast(server, "§6Buffet infinito por alguns segundos."); }
            // Each axis moves by `nextInt(41) − 20`, i.e. −20 to +20 blocks, while Y is kept. The
            // destination terrain is not checked.
            case 28 -> { p.method_5859(p.method_23317() + (RANDOM.nextInt(41)-20), p.method_23318(), p.method_23321() + (RANDOM.nextInt(41)-20)); broadcast(server, "§dO universo mudou " + p.method_5477().getString() + " de lugar sem pedir licença."); }
            case 29 -> { p.method_6092(new class_1293(class_1294.field_5901, 20*15, 1)); broadcast(server, "§8A mineração entrou em câmera lenta."); }
            case 30 -> { p.method_31548().method_7398(new class_1799(class_1802.field_8695, 16)); broadcast(server, "§6O universo depositou 16 barras de ouro."); }
            case 31 -> { p.method_31548().method_7398(new class_1799(class_1802.field_8687, 8)); broadcast(server, "§aO banco dos aldeões liberou 8 esmeraldas."); }
            case 32 -> { p.method_31548().method_7398(new class_1799(class_1802.field_8176, 16)); broadcast(server, "§6Entrega de marmita cósmica: 16 bifes."); }
            case 33 -> { p.method_31548().method_7398(new class_1799(class_1802.field_8107, 32)); broadcast(server, "§fO universo te deu 32 flechas. Agora arruma um arco."); }
            case 34 -> { class_1463 e = class_1299.field_6140.method_5883(level, class_3730.field_16461); spawnNear(level,p,e); broadcast(server, "§fUm coelho apareceu para fiscalizar o caos."); }
            case 35 -> { class_1493 e = class_1299.field_6055.method_5883(level, class_3730.field_16461); spawnNear(level,p,e); broadcast(server, "§7Um lobo surgiu. Amizade não inclusa."); }
            case 36 -> { class_1451 e = class_1299.field_16281.method_5883(level, class_3730.field_16461); spawnNear(level,p,e); broadcast(server, "§dGato aleatório! O universo tem prioridades."); }
            case 37 -> { class_1613 e = class_1299.field_6137.method_5883(level, class_3730.field_16461); spawnNear(level,p,e); broadcast(server, "§fEsqueleto entregue. Sem manual de instruções."); }
            case 38 -> { class_1628 e = class_1299.field_6079.method_5883(level, class_3730.field_16461); spawnNear(level,p,e); broadcast(server, "§8Aracnídeo surpresa perto de " + p.method_5477().getString() + "!"); }
            case 39 -> { class_1621 e = class_1299.field_6069.method_5883(level, class_3730.field_16461); spawnNear(level,p,e); broadcast(server, "§aUma geleia hostil foi convocada."); }
            case 40 -> { p.method_6092(new class_1293(class_1294.field_5917, 20*30, 2)); broadcast(server, "§eA picareta agora funciona na velocidade da fofoca."); }
            case 41 -> { p.method_6092(new class_1293(class_1294.field_5916, 20*12, 0)); broadcast(server, "§5O universo girou a tela mental de " + p.method_5477().getString() + "."); }
            case 42 -> { p.method_6092(new class_1293(class_1294.field_5910, 20*20, 1)); broadcast(server, "§cForça absurda por 20 segundos!"); }
            case 43 -> { p.method_6092(new class_1293(class_1294.field_5923, 20*45, 0)); broadcast(server, "§bBrânquias temporárias. Não questione a ciência."); }
            case 44 -> { p.method_6092(new class_1293(class_1294.field_5900, 20*30, 1)); broadcast(server, "§bNadador olímpico desbloqueado."); }
            case 45 -> { p.method_20803(20*5); broadcast(server, "§cO jogador virou churrasquinho por 5 segundos!"); }
            case 46 -> { p.method_31548().method_7398(new class_1799(class_1802.field_8543, 16)); broadcast(server, "§f16 bolas de neve. Guerra declarada."); }
            case 47 -> { p.method_31548().method_7398(new class_1799(class_1802.field_8634, 2)); broadcast(server, "§5Duas pérolas do End. Teletransporte por conta da casa."); }
            case 48 -> { p.method_6092(new class_1293(class_1294.field_38092, 20*10, 0)); broadcast(server, "§8A realidade perdeu a iluminação por 10 segundos."); }
            case 49 -> { p.method_6092(new class_1293(class_1294.field_5926, 20*45, 2)); broadcast(server, "§aSorte cósmica ativada. Use com responsabilidade duvidosa."); }
            default -> broadcast(server, "§7O universo tossiu. Nada aconteceu.");
        }
    }

    /**
     * Does nothing for a null entity. Otherwise it puts the entity 2 to 5 blocks from the player,
     * centred on the block, with a random yaw in [0, 360) and pitch 0, then adds it to the level.
     */
    private static void spawnNear(class_3218 level, class_3222 p, class_1297 e) {
        if (e == null) return;
        class_2338 pos = nearbyPos(p, 2, 5);
        e.method_5808(pos.method_10263()+0.5, pos.method_10264(), pos.method_10260()+0.5, RANDOM.nextFloat()*360, 0);
        level.method_8649(e);
    }

    /**
     * Picks a uniform angle and an integer radius from minRadius to maxRadius inclusive. With 2
     * and 5 the radius is 2 + nextInt(4), so 2 to 5. The point is rounded to whole blocks at the
     * player's block Y. Example: player at (10, 64, 10), angle 0, radius 3 gives (13, 64, 10).
     * Rounding can shorten the distance on diagonals.
     */
    private static class_2338 nearbyPos(class_3222 p, int minRadius, int maxRadius) {
        double angle = RANDOM.nextDouble() * Math.PI * 2.0;
        int radius = minRadius + RANDOM.nextInt(maxRadius - minRadius + 1);
        int x = p.method_24515().method_10263() + (int) Math.round(Math.cos(angle) * radius);
        int z = p.method_24515().method_10260() + (int) Math.round(Math.sin(angle) * radius);
        return new class_2338(x, p.method_24515().method_10264(), z);
    }

    /**
     * The UUID is added first, so the per-tick loop in `tick` keeps building rooms from the next
     * tick. The player is moved onto the room grid before rooms are built, so the first build uses
     * the new position.
     */
    private static void enterBackrooms(MinecraftServer server, class_3218 level, class_3222 p) {
        IN_BACKROOMS.add(p.method_5667());
        p.method_31548().method_5448();
        // Shifts 120 blocks along X and snaps down to a multiple of 9, the west edge of a cell.
        // Example: x = 5 gives floorDiv(125, 9) = 13, and 13 × 9 = 117; +4.5 then puts the player
        // at 121.5, the middle of the 117 to 125 span.
        int baseX = Math.floorDiv(p.method_24515().method_10263() + 120, BACKROOMS_CELL) * BACKROOMS_CELL;
        int baseZ = Math.floorDiv(p.method_24515().method_10260() + 120, BACKROOMS_CELL) * BACKROOMS_CELL;
        // Clamped between the level's minimum Y plus 5 and its maximum minus 7, so the whole room
        // height fits. Standing at baseY + 1 makes `generateCell` compute y0 = baseY, so the floor
        // is right under the player.
        int baseY = Math.max(level.method_31607() + 5, Math.min(p.method_24515().method_10264(), level.method_31600() - BACKROOMS_HEIGHT - 2));
        p.method_5859(baseX + 4.5, baseY + 1, baseZ + 4.5);
        ensureInfiniteBackrooms(level, p.method_24515());
        broadcast(server, "§e§lBACKROOMS INFINITAS! §f" + p.method_5477().getString() + " entrou. Só a morte pode te encontrar agora.");
    }

    /**
     * Builds the 5×5 block of cells centred on the player's cell, floorDiv giving correct cells
     * for negative coordinates. Example: x = −1 is cell −1, not 0. Passing the player's current Y
     * means cells first built later follow the Y the player has then.
     */
    private static void ensureInfiniteBackrooms(class_3218 level, class_2338 playerPos) {
        int cx = Math.floorDiv(playerPos.method_10263(), BACKROOMS_CELL);
        int cz = Math.floorDiv(playerPos.method_10260(), BACKROOMS_CELL);
        for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) generateCell(level, cx + dx, cz + dz, playerPos.method_10264());
    }

    /**
     * Builds one 9×9 room, 6 layers tall, with its lowest corner at (cx × 9, y0, cz × 9). The key
     * makes repeated calls return at once, so a room keeps the height it was first built at. The
     * floor and wall layers use the same block state; interior layers 1 to 4 use the state also
     * used for door openings. Each ceiling block uses one of two states, the first where the hash
     * mod 7 is 0, about one block in seven.
     */
    private static void generateCell(class_3218 level, int cx, int cz, int referenceY) {
        String key = System.identityHashCode(level) + ":" + cx + ":" + cz;
        if (!GENERATED_CELLS.add(key)) return;
        int x0 = cx * BACKROOMS_CELL;
        int z0 = cz * BACKROOMS_CELL;
        // Floor one below the reference Y, clamped so the 6 layers stay inside the level's height.
        int y0 = Math.max(level.method_31607() + 2, Math.min(referenceY - 1, level.method_31600() - BACKROOMS_HEIGHT - 2));
        class_2338.class_2339 pos = new class_2338.class_2339();
        // Portas derivadas da célula; as paredes oeste/norte reusam a porta leste/sul da vizinha.
        int eastDoor = Math.floorMod(mix(cx, cz, 1), BACKROOMS_CELL - 4) + 2;
        // floorMod by 9 − 4 = 5 gives 0 to 4, then +2 gives 2 to 6. Doors never sit on a corner or
        // next to one. floorMod keeps negative hash values in range.
        int southDoor = Math.floorMod(mix(cx, cz, 2), BACKROOMS_CELL - 4) + 2;
        for (int dx = 0; dx < BACKROOMS_CELL; dx++) for (int dz = 0; dz < BACKROOMS_CELL; dz++) for (int dy = 0; dy <= BACKROOMS_HEIGHT; dy++) {
            // A column is a wall when it lies on any edge; corners count as both.
            pos.method_10103(x0 + dx, y0 + dy, z0 + dz); boolean edgeX = dx == 0 || dx == BACKROOMS_CELL - 1; boolean edgeZ = dz == 0 || dz == BACKROOMS_CELL - 1;
            if (dy == 0) level.method_8652(pos, class_2246.field_10542.method_9564(), 3);
            else if (dy == BACKROOMS_HEIGHT) level.method_8652(pos, Math.floorMod(mix(cx, cz, dx * 31 + dz), 7) == 0 ? class_2246.field_10174.method_9564() : class_2246.field_10467.method_9564(), 3);
            else if (!edgeX && !edgeZ) level.method_8652(pos, class_2246.field_10124.method_9564(), 3);
            else {
                // Neighbouring rooms have separate walls at adjacent X (or Z), so each wall is 2
                // blocks thick. The west opening reuses the east-door formula of cell cx − 1, and
                // the north one the south formula of cz − 1, so both walls open at the same
                // offset. The hole passes straight through, 4 blocks high, in whichever room is
                // built first.
                boolean door = (dx == BACKROOMS_CELL - 1 && dz == eastDoor) || (dx == 0 && dz == Math.floorMod(mix(cx - 1, cz, 1), BACKROOMS_CELL - 4) + 2)
                    || (dz == BACKROOMS_CELL - 1 && dx == southDoor) || (dz == 0 && dx == Math.floorMod(mix(cx, cz - 1, 2), BACKROOMS_CELL - 4) + 2);
                // The final argument 3 is the same for every block placed here.
                level.method_8652(pos, door ? class_2246.field_10124.method_9564() : class_2246.field_10542.method_9564(), 3);
            }
        }
    }

    // Hash determinístico por célula, usado para portas e luzes.
    private static int mix(int x, int z, int salt) { int h = x * 73244475 ^ z * 295559667 ^ salt * 13385; h = (h ^ (h >>> 16)) * 73244475; return h ^ (h >>> 16); }

    /**
     * Sends one text message to every player in the server's player list; § codes in the string
     * set its colour and style.
     */
    private static void broadcast(MinecraftServer server, String message) {
        server.method_3760().method_43514(class_2561.method_43470(message), false);
    }
}
