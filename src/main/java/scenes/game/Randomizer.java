package scenes.game;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class Randomizer {
    /**
     * The singleton instance of the class
     */
    private static Randomizer instance;

    /**
     * Random number generator
     */
    private Random generator;

    /**
     * The available letters separated by ';' so we can split them into proper array
     */
    private String alphabet = "a;b;c;d;e;f;g;h;i;j;k;l;m;n;o;p;q;r;s;t;u;v;w;x;y;z";
    /**
     * A cached array of letters
     */
    private String[] alphabetArray = alphabet.split(";");

    /**
     * Map containing ordering of the alphabet letters
     * This is needed so we can calculate the alphabet index of a letter
     */
    private Map<String, Integer> alphabetOrder = new HashMap<String, Integer>();


    /**
     * Lazily creates one shared instance on first call; the constructor is public, so other
     * instances can still be made and each gets its own letter order map.
     */
    public static Randomizer getInstance() {
        if (instance == null) {
            instance = new Randomizer();
        }

        return instance;
    }

    public Randomizer() {
        for (int i = 0; i < alphabetArray.length; i++) {
            alphabetOrder.put(alphabetArray[i], i);
        }
    }

    /**
     * Returns a lowercase letter from a to z, never equal to avoidLetter; if avoidLetter is not
     * one of those letters, the first draw is always returned.
     */
    public String randomizeLetter(String avoidLetter) {
        int rand = randInt(0, alphabetArray.length - 1);

        //This is in case we need to find different letter than the avoided one
        return alphabetArray[rand].equals(avoidLetter) ? randomizeLetter(avoidLetter) : alphabetArray[rand];
    }

    /**
     * Both bounds are inclusive; randInt(0, 25) yields 0 to 25. The generator is created on first
     * use.
     */
    private int randInt(int min, int max) {
        if (generator == null) {
            generator = new Random();
        }

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        int randomNum = generator.nextInt((max - min) + 1) + min;
        return randomNum;
    }

    /**
     * Throws NullPointerException when the letter is not a single lowercase a to z, because
     * unboxing a missing map entry fails.
     */
    public int getLetterIndex(String letter) {
        return alphabetOrder.get(letter);
    }
}
