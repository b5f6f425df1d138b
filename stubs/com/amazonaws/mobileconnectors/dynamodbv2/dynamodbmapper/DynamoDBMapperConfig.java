// Stand-in for the AWS SDK's DynamoDBMapperConfig, with the server kept in the process.
package com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper;

public class DynamoDBMapperConfig {

    /** The in-process store is always consistent, so both read modes behave alike. */
    public enum ConsistentReads { EVENTUAL, CONSISTENT }

    /** UPDATE writes the modelled attributes and keeps the others (the app saves no other way). */
    public enum SaveBehavior { UPDATE }

    /**
     * Both constructors drop their argument, unlike the SDK's config, which keeps the setting.
     */
    public DynamoDBMapperConfig(ConsistentReads consistentReads) {
    }

    public DynamoDBMapperConfig(SaveBehavior saveBehavior) {
    }
}
