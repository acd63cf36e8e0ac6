/*
 * Holds the name and degree exponent for the Falcon signature scheme. The constructor is private,
 * so FALCON_512 and FALCON_1024 are the only instances.
 */
package crypto.falcon;

import org.bouncycastle.crypto.CipherParameters;

/**
 * Falcon parameters.
 */
public class FalconParameters
    implements CipherParameters
{
    /** Falcon-512 parameters. */
    public static final FalconParameters FALCON_512 = new FalconParameters("falcon-512", 9, 40);
    /** Falcon-1024 parameters. */
    public static final FalconParameters FALCON_1024 = new FalconParameters("falcon-1024", 10, 40);

    private final String name;
    private final int logN;
    private final int paramValue;

    private FalconParameters(String name, int logN, int paramValue)
    {
        // Both constants pass this check: logN 9 gives degree 2^9 = 512 and logN 10 gives 2^10 =
        // 1024.
        if (logN < 1 || logN > 10)
        {
            throw new IllegalArgumentException("Log N degree should be between 1 and 10");
        }
        this.name = name;
        this.logN = logN;
        this.paramValue = paramValue;
    }

    public int getLogN()
    {
        return logN;
    }

    public String getName()
    {
        return name;
    }
}
