package crypto.falcon;

import org.bouncycastle.util.Arrays;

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

        // As with the private key, the stored array is exposed only through Arrays.clone.
        this.publicKey = Arrays.clone(publicKey);
    }

    /**
     * Return the public key data contained within the Falcon public key.
     *
     * @return the public key data.
     */
    public byte[] getPublicKey()
    {
        return Arrays.clone(publicKey);
    }
}
