/*
 * Reports whether the rrv mod is loaded with a version of at least 9.0.3 and below 10.0.0, using
 * Fabric Loader's version predicate. If the mod is absent, the result is false.
 */
package mcjty.lib.compat.rrv;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.VersionParsingException;
import net.fabricmc.loader.api.metadata.version.VersionPredicate;

public final class RrvCompatibility {

    private RrvCompatibility() {
    }

    public static boolean isSupported() {
        return FabricLoader.getInstance().getModContainer("rrv")
                .map(mod -> {
                    try {
                        var predicate = VersionPredicate.parse(">=9.0.3 <10.0.0");
                        return predicate.test(mod.getMetadata().getVersion());
                    } catch (VersionParsingException e) {
                        // The predicate text is a constant, so a parse failure is a coding error
                        // and is rethrown as an unchecked exception.
                        throw new IllegalStateException(e);
                    }
                })
                .orElse(false);
    }
}
