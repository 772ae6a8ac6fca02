// Stand-in backend (the host): it runs an ApplicationListener the way a libGDX backend does, in an
// 800x480 window at a fixed step of 1/60 s, and takes its input as typed commands, one a line:
//   tap X Y, swipe X1 Y1 X2 Y2, key CODE, wait N, screen, sprites, quit.
// Window pixels have their origin at the top left. Tests drive it through its public methods.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public class HostApplication implements Application {
    public static final int WIDTH = 800, HEIGHT = 480, SWIPE_FRAMES = 6;
    public static final float STEP = 1 / 60f;

    private final ApplicationListener listener;
    private final PrintStream out;
    private final Input input = new Input();
    private final Graphics graphics = new Graphics();
    private boolean running = true, rendering, disposed;

    public HostApplication(ApplicationListener listener, File localFolder, PrintStream out) {
        this.listener = listener;
        this.out = out;
        graphics.width = WIDTH;
        graphics.height = HEIGHT;
        graphics.deltaTime = STEP;
        Gdx.app = Gdx.a = this;
        Gdx.graphics = graphics;
        Gdx.audio = new Audio();
        Gdx.input = input;
        Gdx.files = new Files(localFolder);
        Gdx.net = Gdx.f = new Net();
        listener.create();
        listener.resize(WIDTH, HEIGHT);
        frame();
    }

    /** Renders one frame; what it draws replaces the last frame's record. */
    public void frame() {
        if (!running) {
            return;
        }
        SpriteBatch.texts.clear();
        SpriteBatch.sprites.clear();
        rendering = true;
        listener.render();
        rendering = false;
        input.justTouched = false;
        if (!running) {
            dispose();
        }
    }

    public void frames(int count) {
        for (int n = 0; n < count && running; n++) {
            frame();
        }
    }

    /** Touch down, a frame, touch up, a frame. */
    public void tap(int x, int y) {
        input.touchDown(x, y);
        frame();
        input.touchUp(x, y);
        frame();
    }

    /** Touch down at the first point, a drag to the second over a few frames, touch up. */
    public void swipe(int x1, int y1, int x2, int y2) {
        input.touchDown(x1, y1);
        frame();
        for (int n = 1; n <= SWIPE_FRAMES; n++) {
            input.touchDragged(x1 + (x2 - x1) * n / SWIPE_FRAMES, y1 + (y2 - y1) * n / SWIPE_FRAMES);
            frame();
        }
        input.touchUp(x2, y2);
        frame();
    }

    /** Key down, a frame, key up, a frame. */
    public void key(int keycode) {
        input.keyDown(keycode);
        frame();
        input.keyUp(keycode);
        frame();
    }

    /** The texts drawn in the last frame, each with its position and colour. */
    public List<String> screen() {
        return new ArrayList<>(SpriteBatch.texts);
    }

    /** The sprites drawn in the last frame, each with its position. */
    public List<String> sprites() {
        return new ArrayList<>(SpriteBatch.sprites);
    }

    public boolean isRunning() {
        return running;
    }

    /** Reads commands until quit, the end of the input or the application's exit. */
    public void run(BufferedReader in) throws IOException {
        String line;
        while (running && (line = in.readLine()) != null) {
            command(line.trim());
        }
        exit();
    }

    /** Carries out one typed command. */
    public void command(String line) {
        final String[] words = line.split("\\s+");
        try {
            switch (words[0]) {
                case "tap" -> tap(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                case "swipe" -> swipe(Integer.parseInt(words[1]), Integer.parseInt(words[2]),
                        Integer.parseInt(words[3]), Integer.parseInt(words[4]));
                case "key" -> key(Integer.parseInt(words[1]));
                case "wait" -> frames(Integer.parseInt(words[1]));
                case "screen" -> screen().forEach(out::println);
                case "sprites" -> sprites().forEach(out::println);
                case "quit" -> exit();
                case "" -> { }
                default -> out.println("unknown command: " + line);
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            out.println("can't read: " + line);
        }
    }

    @Override
    public void log(String tag, String message) {
        out.println("[" + tag + "] " + message);
    }

    @Override
    public void a(String tag, String message, Throwable exception) {
        out.println("[" + tag + "] " + message + ": " + exception);
    }

    /** Ends the application once the frame being rendered is done. */
    @Override
    public void exit() {
        running = false;
        if (!rendering) {
            dispose();
        }
    }

    private void dispose() {
        if (!disposed) {
            disposed = true;
            listener.dispose();
        }
    }
}
