package crypto.falcon;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

/**
 * Base class for Falcon keys specifying the family parameters.
 */
public abstract class FalconKey
    extends AsymmetricKeyParameter
{
    private final FalconParameters parameters;

    /**
     * The isPrivate flag goes to the superclass; parameters are stored as given, with no null
     * check.
     */
    public FalconKey(boolean isPrivate, FalconParameters parameters)
    {
        super(isPrivate);

        this.parameters = parameters;
    }

    /**
     * Return the parameters for this key.
     *
     * @return the FalconParameters associated with this key.
     */
    public FalconParameters getParameters()
    {
        return parameters;
    }
}
