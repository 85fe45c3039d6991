package org.teleal.cling;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Test helper: runs the services stand-in (stubs/services) as the start does, on the loopback address
 * that stubs/services/hosts gives the services' names (surefire resolves names through that file).
 */
public final class StandInServices {
    private StandInServices() {
    }

    public static Process start() throws Exception {
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (!new File(dir, "stubs/services/standin.py").exists()) dir = dir.getParentFile();
        ProcessBuilder pb = new ProcessBuilder("python3", new File(dir, "stubs/services/standin.py").getPath());
        pb.redirectErrorStream(true);
        Process standIn = pb.start();
        BufferedReader out = new BufferedReader(new InputStreamReader(standIn.getInputStream()));
        for (String line = out.readLine(); line != null && !line.startsWith("services stand-in:"); line = out.readLine()) {
            System.out.println(line);
        }
        Thread drain = new Thread(() -> out.lines().forEach(System.out::println), "services stand-in output");
        drain.setDaemon(true);
        drain.start();
        return standIn;
    }

    public static void stop(Process standIn) throws InterruptedException {
        standIn.destroy();
        standIn.waitFor();
    }
}
