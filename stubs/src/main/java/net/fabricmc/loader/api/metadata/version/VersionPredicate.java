// Stand-in for Fabric Loader's VersionPredicate: comparisons that must all hold.
package net.fabricmc.loader.api.metadata.version;

import java.util.function.Predicate;
import net.fabricmc.loader.api.*;

public interface VersionPredicate extends Predicate<Version> {
    static VersionPredicate parse(String text) throws VersionParsingException {
        Predicate<Version> all = version -> true;
        for (String term : text.trim().split("\\s+")) {
            String operator = term.replaceAll("[^<>=].*", "");
            if (!operator.matches("[<>]?=?")) throw new VersionParsingException("Not a comparison: " + term);
            // Unlike Fabric Loader, *, ~, ^ and x wildcards throw here.
            Version bound = Version.parse(term.substring(operator.length()));
            all = all.and(version -> {
                int order = version.compareTo(bound);
                return order == 0 ? !operator.matches("[<>]") : operator.contains(order > 0 ? ">" : "<");
            });
        }
        return all::test;
    }
}
