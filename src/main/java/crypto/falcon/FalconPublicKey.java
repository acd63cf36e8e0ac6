package crypto.falcon;

/**
 * Public key class for Falcon.
 */
public class FalconPublicKey
    extends FalconKey
{
    private byte[] publicKey;

    public FalconPublicKey(FalconParameters parameters, byte[] publicKey)
    {
        super(false, parameters);

        // As with the private key, the stored array is exposed only through k5.a_2.e.
        this.publicKey = k5.a_2.e(publicKey);
    }

    /**
     * Return the public key data contained within the Falcon public key.
     *
     * @return the public key data.
     */
    public byte[] getPublicKey()
    {
        return k5.a_2.e(publicKey);
    }
}
