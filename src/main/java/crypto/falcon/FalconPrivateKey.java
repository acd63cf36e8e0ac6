package crypto.falcon;

import org.bouncycastle.util.Arrays;

/**
 * Private key class for Falcon
 */
public class FalconPrivateKey
    extends FalconKey
{
    private final byte[] privateF;
    private final byte[] privateG;
    private final byte[] privateBigF;
    private final byte[] privateBigG;

    public FalconPrivateKey(FalconParameters parameters, byte[] privateF, byte[] privateG, byte[] privateBigF, byte[] privateBigG)
    {
        super(true, parameters);

        // Getters never hand out a stored field directly. Inputs here and every returned value
        // pass through the same Arrays.clone call.
        this.privateF = Arrays.clone(privateF);
        this.privateG = Arrays.clone(privateG);
        this.privateBigF = Arrays.clone(privateBigF);
        this.privateBigG = Arrays.clone(privateBigG);
    }

    public byte[] getG()
    {
        return Arrays.clone(privateG);
    }

    public byte[] getBigG()
    {
        return Arrays.clone(privateBigG);
    }

    public byte[] getBigF()
    {
        return Arrays.clone(privateBigF);
    }

    public byte[] getF()
    {
        return Arrays.clone(privateF);
    }
}
