// Stand-in for Bukkit's BukkitRunnable, with the server-thread scheduler that the server ticks.
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.plugin.java.*;

public abstract class BukkitRunnable implements Runnable {

    private static final List<BukkitRunnable> tasks = new ArrayList<>();
    private long wait;
    private long period;

    // First run after delay ticks, then one every period ticks until cancelled.
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        this.wait = delay;
        this.period = period;
        tasks.add(this);
    }

    public void cancel() {
        tasks.remove(this);
    }

    // Runs one tick; false when no task was scheduled.
    public static boolean tick() {
        boolean scheduled = !tasks.isEmpty();
        for (BukkitRunnable task : new ArrayList<>(tasks)) {
            if (--task.wait <= 0) {
                task.wait = task.period;
                task.run();
            }
        }
        return scheduled;
    }
}
