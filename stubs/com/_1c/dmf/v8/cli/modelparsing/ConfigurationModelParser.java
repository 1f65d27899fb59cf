// Stand-in for the platform's configuration model parser.
package com._1c.dmf.v8.cli.modelparsing;

public class ConfigurationModelParser {
}
