package crypto.falcon;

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
        // pass through the same k5.a_2.e call.
        this.privateF = k5.a_2.e(privateF);
        this.privateG = k5.a_2.e(privateG);
        this.privateBigF = k5.a_2.e(privateBigF);
        this.privateBigG = k5.a_2.e(privateBigG);
    }

    public byte[] getG()
    {
        return k5.a_2.e(privateG);
    }

    public byte[] getBigG()
    {
        return k5.a_2.e(privateBigG);
    }

    public byte[] getBigF()
    {
        return k5.a_2.e(privateBigF);
    }

    public byte[] getF()
    {
        return k5.a_2.e(privateF);
    }
}
