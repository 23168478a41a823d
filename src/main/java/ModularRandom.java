/*
 * Produces pseudo-random doubles in [0, 1) with a multiplicative congruential generator modulo
 * 2^48. The state is kept as four base-4096 digits in slots 1 to 4 of int arrays, so that digit
 * products and their sums fit in an int. The constructor draws four small seeds and passes them to
 * both seed and seedStatic. nextValue advances the instance state, and nextInt scales the result.
 */
import java.util.Random;

public class ModularRandom {

    //<editor-fold defaultstate="collapsed" desc="initialisers">  

    static int[] seedInit = {0, 0, 0, 0, 1};
    static double scaleFactor, scaleSq, scaleCube, scaleQuart, staticModulus;
    static int[] staticState = new int[5],  staticMultiplier = new int[5];

    int[] seedState = new int[]{0, 0, 0, 0, 1};
    double coefA, coefB, coefC, coefD, modulus;
    int[] state = new int[5];
    int[] multiplier = new int[5];
    public static int guard = 0;

    //</editor-fold>  
    public ModularRandom() {

        // wait at least 10 ms before seeding
        long t0, t1;
        t0 = t1 = System.currentTimeMillis();
        while ((t1 - t0) < 10 && guard == 0) {
            t1 = System.currentTimeMillis();
        }
        Random regular = new Random();
        int[] initState = new int[4];
        for (int k = 0; k < 4; k++) {
            initState[k] = regular.nextInt();
            // Divides by 10 until the magnitude is at most 10000, so 123456789 becomes 1234 after
            // five steps and the seeds stay small enough for int products.
            while (Math.abs(initState[k]) > 10000) {
                initState[k] /= 10;
                if (guard != 0) {
                    break;
                }
            }
            if (guard != 0) {
                break;
            }
        }
        seed(Math.abs(initState[0]), Math.abs(initState[1]), Math.abs(initState[2]), Math.abs(initState[3]));
        seedStatic(Math.abs(initState[0]), Math.abs(initState[1]), Math.abs(initState[2]), Math.abs(initState[3]));
    }

    public double nextValue() {
        
        // Slot 0 is unused; lState[k] sums every digit product that lands in place k and drops
        // those above the top digit, which reduces modulo 2^48.
        int[] lState = new int[5];

        lState[1] = state[1] * multiplier[4]
                + state[2] * multiplier[3] + state[3] * multiplier[2] + state[4] * multiplier[1];

        lState[2] = state[2] * multiplier[4]
                + state[3] * multiplier[3] + state[4] * multiplier[2];

        lState[3] = state[3] * multiplier[4]
                + state[4] * multiplier[3];

        lState[4] = state[4] * multiplier[4];

        // Carries move from the lowest digit up. From state (0,0,0,1) the products are
        // (502,1521,4071,2107), no carry occurs, and the result is about 502/4096 + 1521/4096^2 ≈
        // 0.1227.
        state[4] = lState[4] % (int) modulus;

        lState[3] += (int) (lState[4] / modulus);
        state[3] = lState[3] % (int) modulus;

        lState[2] += (int) (lState[3] / modulus);
        state[2] = lState[2] % (int) modulus;

        state[1] = ((int) (lState[1] + lState[2] / modulus)) % (int) modulus;

        double result = coefA * state[1] + coefB * state[2]
                + coefC * state[3] + coefD * state[4];
        if (guard != 0) {
            AbstractKeyed.debugFlag++;

        }
        return result;
    }

    /**
     * Truncates toward zero, so a positive bound gives 0 to bound-1; a value of 0.1227 with bound
     * 10 gives 1.
     */
    public int nextInt(int bound) {

        return ((int) (nextValue() * bound));

    }

    /**
     * Arguments should be non-negative and small, like the constructor's, or the int products in
     * nextValue can overflow and % can leave negative digits.
     */
    public void seed(int i1, int i2, int i3, int i4) {
        
        seedState[1] = i1;
        seedState[2] = i2;
        seedState[3] = i3;

        // Makes the low digit odd so the period is not shortened; subtracting 500 keeps it odd, so
        // 9000 becomes 18001 and then 9501 after seventeen steps.
        i4 = 2 * i4 + 1;

        while (i4 >= 10000) {
            i4 -= 500;
            if (guard != 0) {
                break;
            }
        }

        seedState[4] = i4;

        multiplier[1] = 502;
        multiplier[2] = 1521;
        multiplier[3] = 4071;
        multiplier[4] = 2107;

        state[1] = 0;
        state[2] = 0;
        state[3] = 0;
        state[4] = 1;

        // coefA to coefD are 4096^-1 to 4096^-4, which turn the four digits into a fraction.
        modulus = Math.pow(2.0, 12.0);

        coefA = Math.pow(2.0, -12.0);
        coefB = coefA * coefA;
        coefC = coefA * coefB;
        coefD = coefA * coefC;
        int i = 1;
        while (i <= 4) {
            state[i] = seedState[i];
            i++;
            if (guard != 0) {
                break;
            }
        }

        state[4] = 2 * (state[4] / 2) + 1;
        if (AbstractKeyed.debugFlag != 0) {
            guard++;
            
        }

    }

    /**
     * Sets up the static fields the same way, but does not double i4; its last step instead rounds
     * an even value up, so 9000 becomes 9001.
     */
    public static void seedStatic(int i1, int i2, int i3, int i4) {
        
        seedInit[1] = i1;
        seedInit[2] = i2;
        seedInit[3] = i3;
        seedInit[4] = i4;

        staticMultiplier[1] = 502;
        staticMultiplier[2] = 1521;
        staticMultiplier[3] = 4071;
        staticMultiplier[4] = 2107;

        staticState[1] = 0;
        staticState[2] = 0;
        staticState[3] = 0;
        staticState[4] = 1;

        staticModulus = Math.pow(2.0, 12.0);

        scaleFactor = Math.pow(2.0, -12.0);
        scaleSq = scaleFactor * scaleFactor;
        scaleCube = scaleFactor * scaleSq;
        scaleQuart = scaleFactor * scaleCube;
        int i = 1;
        while (i <= 4) {
            staticState[i] = seedInit[i];
            i++;
            if (guard != 0) {
                break;
            }
        }
        staticState[4] = 2 * (staticState[4] / 2) + 1;

    }
}
